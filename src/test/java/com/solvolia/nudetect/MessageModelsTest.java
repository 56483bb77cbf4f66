/*
 * Unit tests for the message models and their Validator. They cover reading a JSON challenge ARes
 * into AuthenticationResponse and writing it back, defaults filled in on read, and the failures
 * reported for broken fields. They also check date and phone values and refuse input that is not a
 * JSON object. failures flattens a ValidationResult into one sorted string, so a test compares all
 * failures at once.
 */
package com.solvolia.nudetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.Validator;
import com.solvolia.nudetect.internal.validator.library.Property;

import org.json.simple.JSONValue;
import org.junit.Test;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class MessageModelsTest {

    /**
     * A valid challenge ARes with transStatus C and native UI. Tests derive broken variants by
     * text replacement, so each replaced substring must stay unique in this text.
     */
    private static final String CHALLENGE_ARES = "{\"messageType\":\"ARes\",\"messageVersion\":\"2.1.0\","
            + "\"transStatus\":\"C\",\"threeDSServerTransID\":\"8a880dc0-d2d2-4067-bcb1-b08d1690b26e\","
            + "\"acsTransID\":\"d7c1ee99-9478-44a6-b1f2-391e29c6b340\","
            + "\"sdkTransID\":\"b2385523-a66c-4907-ac3c-91848e8c0067\",\"acsURL\":\"https://acs.test/creq\","
            + "\"acsRenderingType\":{\"acsInterface\":\"01\",\"acsUiTemplate\":\"01\"},\"acsSignedContent\":\"a.b.c\"}";

    /** Failures as "path[PROPERTIES]", sorted. */
    private static String failures(ValidationResult result) {
        // TreeMap sorts by field name, so the string is stable across runs, and a later failure
        // for the same field replaces an earlier one.
        Map<String, String> out = new TreeMap<>();
        for (ValidationResult.Failure failure : result.getFailures()) {
            out.put(failure.getFieldName(), failure.getFailedProperties().toString());
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parse(String json) {
        return (Map<String, Object>) JSONValue.parse(json);
    }

    @Test
    public void readsWritesAndValidatesAMessage() throws Exception {
        AuthenticationResponse response = AuthenticationResponse.fromJson(CHALLENGE_ARES);

        assertSame(TransactionStatus.CHALLENGE_REQUIRED, response.getTransStatus());
        assertSame(ACSInterface.NATIVE_UI, response.getAcsRenderingType().getAcsInterface());
        assertEquals("https://acs.test/creq", response.getAcsURL().toString());
        // The round trip is compared as parsed maps, so key order and spacing in toJson don't
        // matter.
        assertEquals(parse(CHALLENGE_ARES), parse(response.toJson()));
        assertEquals(response, AuthenticationResponse.fromMap(parse(CHALLENGE_ARES)));
        assertEquals("d7c1ee99-9478-44a6-b1f2-391e29c6b340", response.viewArray().get("acsTransID"));
        // The failures string is the assertion message, so a failing run names the fields that
        // broke.
        assertTrue(failures(new Validator(response).validate()), new Validator(response).validate().isSuccess());
        // Null entries are put into broadInfo and messageExtension; validating must neither throw
        // on them nor remove them, as the next asserts check.
        response.getBroadInfo().put("message", null);
        response.getMessageExtension().add(null);
        new Validator(response).validate();
        assertTrue(response.getBroadInfo().containsKey("message"));
        assertEquals(1, response.getMessageExtension().size());

        WidgetOutcomeMessage outcome = WidgetOutcomeMessage.fromJson("{\"type\":\"outcome\",\"transStatus\":\"Y\"}");
        assertSame(TransactionStatus.SUCCESS, outcome.getTransStatus());
        assertEquals(parse("{\"type\":\"outcome\",\"transStatus\":\"Y\"}"), parse(outcome.toJson()));
    }

    @Test
    public void defaultsAreSetOnRead() throws Exception {
        // The JSON has no messageType: reading fills in ERRO here, and A_RES for an ARes read from
        // a map.
        Error error = Error.fromJson("{\"errorCode\":\"203\",\"errorComponent\":\"C\",\"errorDescription\":\"d\","
                + "\"errorDetail\":\"x\",\"messageVersion\":\"2.1.0\"}");
        assertSame(MsgType.ERRO, error.getMessageType());
        assertEquals("{}", failures(new Validator(error).validate()));
        assertSame(MsgType.A_RES, AuthenticationResponse.fromMap(parse("{\"transStatus\":\"Y\"}")).getMessageType());
    }

    @Test
    public void validatorReportsEachBrokenRuleAtItsPath() throws Exception {
        Error missing = Error.fromJson("{\"errorComponent\":\"C\",\"errorDescription\":\"d\",\"errorDetail\":\"x\","
                + "\"messageVersion\":\"2.1.0\"}");
        // A missing errorCode is reported under ALLOW_EMPTY, with no other failure.
        assertEquals("{errorCode=[ALLOW_EMPTY]}", failures(new Validator(missing).validate()));

        // Four fields are broken at once, and each is reported once at its own path; acsInterface
        // is reported under acsRenderingType.acsInterface.
        AuthenticationResponse broken = AuthenticationResponse.fromJson(CHALLENGE_ARES
                .replace("8a880dc0-d2d2-4067-bcb1-b08d1690b26e", "not-a-uuid")
                .replace("https://acs.test/creq", "no url")
                .replace("\"transStatus\":\"C\"", "\"transStatus\":\"Q\"")
                .replace("\"acsInterface\":\"01\"", "\"acsInterface\":\"99\""));
        ValidationResult result = new Validator(broken).validate();
        assertFalse(result.isSuccess());
        assertEquals("{acsRenderingType.acsInterface=[VALUE], acsURL=[FORMAT], "
                + "threeDSServerTransID=[FORMAT], transStatus=[VALUE]}", failures(result));
        // The unknown status Q is kept as read instead of being refused, but it is not among
        // TransactionStatus.values().
        assertFalse(TransactionStatus.values().contains(broken.getTransStatus()));
    }

    @Test
    public void datesAndPhonesReadWhatTheTextHolds() {
        Date date = new Date();
        // The yymm format is given before setDate, and 2412 is then kept and read back as given.
        date.validate(null, Collections.<Property, Object>singletonMap(Property.FORMAT, "yymm"));
        date.setDate("2412");
        assertEquals("2412", date.getDate());
        // 20240229 is a real leap day and reads back unchanged; 20241340 has month 13 and day 40,
        // so validate fails.
        assertEquals("20240229", new Date("20240229").getDate());
        assertFalse(new Date("20241340").validate(null, null).isSuccess());

        assertEquals("+44 20 7946 0958", new Phone("+44 20 7946 0958").getPhoneNumber());
        // A national number with region GB comes back in the same international form as the first
        // phone.
        assertEquals("+44 20 7946 0958", new Phone("020 7946 0958", "GB", null).getPhoneNumber());
    }

    @Test
    public void malformedInputIsMarkedOrRefused() throws Exception {
        // An array where a string belongs still parses; the mismatch shows only on validation, as
        // FORMAT at acsSignedContent.
        AuthenticationResponse wrongType = AuthenticationResponse.fromJson(
                CHALLENGE_ARES.replace("\"acsSignedContent\":\"a.b.c\"", "\"acsSignedContent\":[\"a\"]"));
        ValidationResult result = new Validator(wrongType).validate();
        assertTrue(result.getFailures().stream().anyMatch(f -> f.getFieldName().equals("acsSignedContent")
                && f.getFailedProperties().contains(Property.FORMAT)));

        // A JSON array and text that is not JSON are both refused with JsonDecodeException rather
        // than yielding a response.
        for (String notAnObject : new String[] {"[1,2]", "{not json"}) {
            try {
                AuthenticationResponse.fromJson(notAnObject);
                fail("read " + notAnObject);
            } catch (JsonDecodeException expected) {
                // refused
            }
        }
    }
}
