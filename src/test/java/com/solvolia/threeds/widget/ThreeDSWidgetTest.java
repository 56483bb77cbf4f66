package com.solvolia.threeds.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.solvolia.nudetect.Error;
import com.solvolia.nudetect.TransactionStatus;
import com.solvolia.nudetect.WidgetOutcomeMessage;
import com.solvolia.threeds.core.EMVDirectoryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ThreeDSWidgetTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WidgetOutcomeMessage[] outcome = new WidgetOutcomeMessage[1];
    private final Error[] error = new Error[1];

    private Configuration configuration(String endpoint) {
        DsConfig dsConfig = new DsConfig(Collections.singletonList(new EMVDirectoryServer(
                StandIns.DS_ID, StandIns.DS_KEY.toPublicJWK().toJSONString(), StandIns.CERT, "ds-key")));
        ThreeDSCallbacks callbacks = new ThreeDSCallbacks();
        callbacks.getChallenge().setCompleted(message -> outcome[0] = message);
        callbacks.getTransaction().setError(e -> error[0] = e);
        return new Configuration.Builder().setCallbacks(callbacks).setConfig(dsConfig).build(endpoint, activity);
    }

    private void run(Configuration configuration) throws Exception {
        StandIns.forgetWidgetSdk();
        new ThreeDSWidget(configuration).start();
        StandIns.await(() -> outcome[0] != null || error[0] != null);
    }

    @Test
    public void frictionlessCardCompletesWithTransStatusY() throws Exception {
        run(configuration(StandIns.SERVER.endpoint("frictionless-card")));
        assertNull(error[0]);
        assertEquals(TransactionStatus.SUCCESS, outcome[0].getTransStatus());
    }
}
