/*
 * Runs a 3-D Secure challenge through the NuData ThreeDSWidget and reports the outcome through a
 * callback that receives the notification URL and a status. verify stores the logger and callback
 * in fields, builds the directory-server config on the first call and reuses it afterwards, then
 * starts the widget. The widget's challenge-completed and transaction-error hooks log an event and
 * call the stored callback. The authenticate hook only logs. The hooks read the fields when they
 * fire, so a later verify call replaces the logger and callback they use.
 */
package sqip.internal.verification.service.nudata

import android.app.Activity

import com.solvolia.nudetect.AuthenticationResponse
import com.solvolia.nudetect.IConsumer
import com.solvolia.nudetect.TransactionStatus
import com.solvolia.nudetect.WidgetOutcomeMessage
import com.solvolia.threeds.core.EMVDirectoryServer
import com.solvolia.threeds.core.EMVUiCustomization
import com.solvolia.threeds.widget.Configuration
import com.solvolia.threeds.widget.DsConfig
import com.solvolia.threeds.widget.ThreeDSCallbacks
import com.solvolia.threeds.widget.ThreeDSWidget

import sqip.internal.event.EventLogger
import sqip.internal.event.IapEvent
import sqip.internal.verification.models.NuDataVerificationStatus
import sqip.internal.verification.service.VerificationService
import sqip.verifybuyer.R

/**
 * NuDataVerificationService is an implementation of VerificationService that performs challenge verification using the NuData SDK.
 */
@Suppress("MaxLineLength")
internal class NuDataVerificationService : VerificationService {

  /**
   * Assigned in verify before the widget starts, because the widget hooks read it when they fire.
   */
  private lateinit var callback: (String, NuDataVerificationStatus) -> Unit
  private lateinit var eventLogger: EventLogger
  /**
   * Null until the first verify call builds it; the same config is then reused for every later
   * call.
   */
  private var dsConfig: DsConfig? = null

  override fun verify(
    activity: Activity,
    notificationUrl: String,
    eventLogger: EventLogger,
    callback: (String, NuDataVerificationStatus) -> Unit
  ) {
    this.eventLogger = eventLogger
    this.callback = callback

    if (dsConfig == null) {
      dsConfig = createDsConfig()
    }

    // The `!!` cannot fail here, because the branch above assigns the config whenever it is
    // absent.
    startThreeDSWidget(activity, dsConfig!!, notificationUrl)
  }

  private fun startThreeDSWidget(activity: Activity, dsConfig: DsConfig, notificationUrl: String) {
    val threeDSCallbacks = ThreeDSCallbacks()

    // Set up the threeDSCallbacks to react to ThreeDSWidget events
    threeDSCallbacks.challenge.completed = IConsumer { widgetOutcomeMessage: WidgetOutcomeMessage ->
      val status = widgetOutcomeMessage.transStatus
      eventLogger.log(
        IapEvent.BuyerVerification.NuDataChallengeCompleted(widgetOutcomeMessage.transStatus.toString())
      )
      // Only SUCCESS maps to COMPLETED; every other transaction status is reported as FAILED.
      if (status == TransactionStatus.SUCCESS) {
        callback(notificationUrl, NuDataVerificationStatus.COMPLETED)
      } else {
        callback(notificationUrl, NuDataVerificationStatus.FAILED)
      }
    }

    // The error, its code and its description may be null; toString on the safe-call result then
    // logs the text "null". The error is still reported as FAILED.
    threeDSCallbacks.transaction.error =
      IConsumer { e ->
        eventLogger.log(
          IapEvent.BuyerVerification.NuDataError(
            e?.errorCode.toString(),
            e?.errorDescription.toString()
          )
        )
        callback(notificationUrl, NuDataVerificationStatus.FAILED)
      }


    // Logs the authentication result without calling the callback, so the caller hears only from
    // the challenge or error hook.
    threeDSCallbacks.authenticate.after = IConsumer { authenticationResponse: AuthenticationResponse ->
      eventLogger.log(
        IapEvent.BuyerVerification.NuDataAuthenticationRequestCompleted(
          authenticationResponse.transStatus.toString()
        )
      )
    }

    val configuration = Configuration(
      notificationUrl,
      activity,
      threeDSCallbacks,
      null,
      dsConfig,
    )

    val uiCustomization = EMVUiCustomization()
    uiCustomization.setTheme(R.style.sqip_Theme_BuyerVerification)

    // use the Activity's title to populate the ACS_ChallengeUI header
    val typedArray =
      activity.theme.obtainStyledAttributes(intArrayOf(sqip.internal.R.attr.sqipActivityTitle))

    // getString returns null when the theme leaves the title attribute undefined, so the default
    // header string is used instead.
    val title = typedArray.getString(0) ?: activity.getString(R.string.sqip_verify_buyeraction_bar_header)
    typedArray.recycle()
    uiCustomization.toolbar().headerText = title

    configuration.uiCustomization = uiCustomization

    // Timeout for a challenge.
    configuration.timeout = Configuration.DEFAULT_TIMEOUT

    // The caller receives results only through the hooks registered above.
    ThreeDSWidget(configuration).start()
  }

  // Only directory servers that have a CA certificate are passed to the widget.
  private fun createDsConfig(): DsConfig {
    // Each remaining entry's dsId, public key and CA certificate become one EMVDirectoryServer. If
    // no server has a certificate, the list is empty.
    return DsConfig(
      DirectoryServers.allDirectoryServers
        .filterNot { it.caCert.isNullOrEmpty() }
        .map {
          EMVDirectoryServer(
            it.dsId,
            it.publicKey,
            it.caCert
          )
        }
        .toMutableList()
    )
  }
}
