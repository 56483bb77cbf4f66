/*
 * Supplies device readings as static probe methods, each taking a Context and returning one value
 * tagged with FieldAttribute metadata that names its data element. The private helpers at the top
 * look up platform services, settings tables and display metrics again on every call, and the
 * class has no fields, so no state carries over between probes. Most probes return the platform
 * value unchanged, which can be null. A few build a string from several parts or reduce a
 * collection to its size. The advertising ID probe is the only one that starts a thread and blocks
 * the calling thread until that work finishes.
 */
package com.privador.android.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

/**
 * The device attribute probes that AttributeManager finds through their {@link FieldAttribute}:
 * one static method per data element of the EMV 3-D Secure SDK device information, C001-C012
 * (common) and A001-A136 (Android). {@code maxLength} is the lowest API level a probe runs on,
 * {@code precision} the highest, {@code presence} the permission it needs.
 */
@SuppressWarnings({"deprecation", "MissingPermission"})
final class Attributes {

    // The constructor is private and every member is static, so the class is never instantiated
    // and serves only as a holder of annotated probe methods.
    private Attributes() {
    }

    // Looks the service up and casts it on each call, so every telephony probe below does its own
    // lookup. Getters guarded by READ_PHONE_STATE throw SecurityException when that permission is
    // not granted, which is the permission the matching probes list in presence.
    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // Resolves the WifiManager through the application context, which lives as long as the
    // process, so the manager does not keep a reference to a shorter-lived context, such as an
    // Activity, that may have been passed in.
    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    // Looks the adapter up on each call through BluetoothManagerProvider, and the three Bluetooth
    // probes call straight into the adapter it returns.
    private static BluetoothAdapter bluetooth(Context context) {
        return BluetoothManagerProvider.getBluetoothManager(context).getAdapter();
    }

    // Reads one key from the Secure settings table as a string, so numeric settings come back as
    // text such as "1". The platform returns null for a key that has never been set, so every
    // probe built on this helper can yield null.
    private static String secure(Context context, String name) {
        return Settings.Secure.getString(context.getContentResolver(), name);
    }

    // Same contract for the Global table: values come back as strings, or null when unset.
    // Settings.Global first appeared at API 17, which matches the maxLength of 17 that most Global
    // probes carry under the class comment's reading of that field.
    private static String global(Context context, String name) {
        return Settings.Global.getString(context.getContentResolver(), name);
    }

    // Same contract for the System table, string or null. No System probe sets maxLength, apart
    // from the A109 and A129 probes, whose keys need API 23.
    private static String system(Context context, String name) {
        return Settings.System.getString(context.getContentResolver(), name);
    }

    // Returns the display metrics of the context's resources. C008 and A136 call this helper
    // twice, once for each field they read.
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    // The context argument is not used here; the location comes from the shared LocationFinder
    // instance. The two coordinate probes treat a null result as having no position and return an
    // empty string in that case.
    private static Location location(Context context) {
        return LocationFinder.getInstance().getLocation();
    }

    private static String ipAddress() throws Exception {
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                    return address.getHostAddress();
                }
            }
        }
        return "";
    }

    // Starts a new thread for BackgroundLoadTask and blocks on the latch with no timeout, so the
    // calling thread waits until the task counts the latch down. The one-slot arrays act as
    // out-parameters shared with the task. The latch makes writes made before countDown visible
    // after await returns. A new Thread has no Looper, so code running on it passes the
    // main-looper check in AdvertisingIdLoader.getAdvertisingId. If no error was stored,
    // results[0] is dereferenced. The ID inside may still be null, because the service path passes
    // on whatever string the reply carried.
    private static String advertisingId(Context context) throws Exception {
        AdvertisingIdLoader.AdvertisingId[] results = new AdvertisingIdLoader.AdvertisingId[1];
        Exception[] errors = new Exception[1];
        CountDownLatch latch = new CountDownLatch(1);
        new Thread(new BackgroundLoadTask(results, context, errors, latch)).start();
        latch.await();
        if (errors[0] != null) {
            throw errors[0];
        }
        return results[0].getId();
    }

    // A fixed string; it does not depend on the context.
    @FieldAttribute(attributeName = "Platform", description = "C001")
    static Object c001Platform(Context context) {
        return "Android";
    }

    @FieldAttribute(attributeName = "Device Model", description = "C002")
    static Object c002DeviceModel(Context context) {
        return Build.MODEL;
    }

    // Prefixes the release string, so release "10" gives "Android 10", while C004 returns the bare
    // "10".
    @FieldAttribute(attributeName = "OS Name", description = "C003")
    static Object c003OsName(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }

    @FieldAttribute(attributeName = "OS Version", description = "C004")
    static Object c004OsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    // Locale.toString joins language and country with an underscore, so the US English default
    // gives "en_US".
    @FieldAttribute(attributeName = "Locale", description = "C005")
    static Object c005Locale(Context context) {
        return Locale.getDefault().toString();
    }

    // Returns the zone's identifier, such as "Europe/Berlin", not its display name or offset.
    @FieldAttribute(attributeName = "Time zone", description = "C006")
    static Object c006TimeZone(Context context) {
        return TimeZone.getDefault().getID();
    }

    // The only probe that blocks on another thread. Any exception the background task recorded is
    // rethrown from here to whoever invokes the probe.
    @FieldAttribute(attributeName = "Advertising ID", description = "C007")
    static Object c007AdvertisingId(Context context) throws Exception {
        return advertisingId(context);
    }

    // Joins the two pixel counts with "x", so a 1080 by 2340 display gives "1080x2340". The values
    // follow the current configuration, so width and height can swap with orientation.
    @FieldAttribute(attributeName = "Screen Resolution", description = "C008")
    static Object c008ScreenResolution(Context context) {
        return metrics(context).widthPixels + "x" + metrics(context).heightPixels;
    }

    // maxLength 25 matches the API level at which Settings.Global.DEVICE_NAME became available,
    // and the value is null when the setting is unset.
    @FieldAttribute(attributeName = "Device Name", description = "C009", maxLength = 25)
    static Object c009DeviceName(Context context) {
        return global(context, Settings.Global.DEVICE_NAME);
    }

    // May return an empty string when no non-loopback IPv4 address exists, for example when only
    // IPv6 or no network is up.
    @FieldAttribute(attributeName = "IP Address", description = "C010")
    static Object c010IpAddress(Context context) throws Exception {
        return ipAddress();
    }

    // location(context) is called twice, once for the null check and once for the value, and the
    // second result is passed to StringUtils.formatDouble. With no position, both coordinate
    // probes give "" rather than null.
    @FieldAttribute(attributeName = "Latitude", description = "C011", presence = "android.permission.ACCESS_FINE_LOCATION")
    static Object c011Latitude(Context context) {
        return location(context) == null ? "" : StringUtils.formatDouble(location(context).getLatitude());
    }

    @FieldAttribute(attributeName = "Longitude", description = "C012", presence = "android.permission.ACCESS_FINE_LOCATION")
    static Object c012Longitude(Context context) {
        return location(context) == null ? "" : StringUtils.formatDouble(location(context).getLongitude());
    }

    // precision 28 stops just below API 29, the level from which ordinary apps can no longer read
    // hardware and SIM identifiers such as this one, A002 and A017.
    @FieldAttribute(attributeName = "DeviceId", description = "A001", presence = "android.permission.READ_PHONE_STATE", precision = 28)
    static Object a001Deviceid(Context context) {
        return telephony(context).getDeviceId();
    }

    @FieldAttribute(attributeName = "SubscriberId", description = "A002", presence = "android.permission.READ_PHONE_STATE", precision = 28)
    static Object a002Subscriberid(Context context) {
        return telephony(context).getSubscriberId();
    }

    @FieldAttribute(attributeName = "DeviceSoftwareVersion", description = "A003", presence = "android.permission.READ_PHONE_STATE")
    static Object a003Devicesoftwareversion(Context context) {
        return telephony(context).getDeviceSoftwareVersion();
    }

    // maxLength 18 matches the API level at which getGroupIdLevel1 appeared. The value can be null
    // when no SIM or group identifier is present.
    @FieldAttribute(attributeName = "GroupIdentifierLevel1", description = "A004", presence = "android.permission.READ_PHONE_STATE", maxLength = 18)
    static Object a004Groupidentifierlevel1(Context context) {
        return telephony(context).getGroupIdLevel1();
    }

    @FieldAttribute(attributeName = "Line1Number", description = "A005", presence = "android.permission.READ_PHONE_STATE")
    static Object a005Line1Number(Context context) {
        return telephony(context).getLine1Number();
    }

    // No presence is listed, so this probe and A007 run without a permission check by the caller.
    // The value is read from the carrier configuration and may be null.
    @FieldAttribute(attributeName = "MmsUAProfUrl", description = "A006", maxLength = 19)
    static Object a006Mmsuaprofurl(Context context) {
        return telephony(context).getMmsUAProfUrl();
    }

    @FieldAttribute(attributeName = "MmsUserAgent", description = "A007", maxLength = 19)
    static Object a007Mmsuseragent(Context context) {
        return telephony(context).getMmsUserAgent();
    }

    @FieldAttribute(attributeName = "NetworkCountryIso", description = "A008")
    static Object a008Networkcountryiso(Context context) {
        return telephony(context).getNetworkCountryIso();
    }

    @FieldAttribute(attributeName = "NetworkOperator", description = "A009")
    static Object a009Networkoperator(Context context) {
        return telephony(context).getNetworkOperator();
    }

    @FieldAttribute(attributeName = "NetworkOperatorName", description = "A010")
    static Object a010Networkoperatorname(Context context) {
        return telephony(context).getNetworkOperatorName();
    }

    // getNetworkType returns an int constant, which is boxed to Integer when returned as Object.
    // Several other probes, such as A012, A013, A018 and A031, return boxed numbers in the same
    // way rather than strings.
    @FieldAttribute(attributeName = "NetworkType", description = "A011", presence = "android.permission.READ_PHONE_STATE")
    static Object a011Networktype(Context context) {
        return telephony(context).getNetworkType();
    }

    // maxLength 23 matches the API level at which getPhoneCount appeared. The count is the number
    // of SIM slots the device reports, not the number of SIMs inserted.
    @FieldAttribute(attributeName = "PhoneCount", description = "A012", maxLength = 23)
    static Object a012Phonecount(Context context) {
        return telephony(context).getPhoneCount();
    }

    @FieldAttribute(attributeName = "PhoneType", description = "A013")
    static Object a013Phonetype(Context context) {
        return telephony(context).getPhoneType();
    }

    @FieldAttribute(attributeName = "SimCountryIso", description = "A014")
    static Object a014Simcountryiso(Context context) {
        return telephony(context).getSimCountryIso();
    }

    @FieldAttribute(attributeName = "SimOperator", description = "A015")
    static Object a015Simoperator(Context context) {
        return telephony(context).getSimOperator();
    }

    @FieldAttribute(attributeName = "SimOperatorName", description = "A016")
    static Object a016Simoperatorname(Context context) {
        return telephony(context).getSimOperatorName();
    }

    @FieldAttribute(attributeName = "SimSerialNumber", description = "A017", presence = "android.permission.READ_PHONE_STATE", precision = 28)
    static Object a017Simserialnumber(Context context) {
        return telephony(context).getSimSerialNumber();
    }

    @FieldAttribute(attributeName = "SimState", description = "A018")
    static Object a018Simstate(Context context) {
        return telephony(context).getSimState();
    }

    @FieldAttribute(attributeName = "VoiceMailAlphaTag", description = "A019", presence = "android.permission.READ_PHONE_STATE")
    static Object a019Voicemailalphatag(Context context) {
        return telephony(context).getVoiceMailAlphaTag();
    }

    @FieldAttribute(attributeName = "VoiceMailNumber", description = "A020", presence = "android.permission.READ_PHONE_STATE")
    static Object a020Voicemailnumber(Context context) {
        return telephony(context).getVoiceMailNumber();
    }

    // Declared as primitive boolean and flagged BOOLEAN in returnType. When such a method is
    // invoked through reflection, the result arrives boxed as Boolean.
    @FieldAttribute(attributeName = "hasIccCard", description = "A021", returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a021Hasicccard(Context context) {
        return telephony(context).hasIccCard();
    }

    @FieldAttribute(attributeName = "isHearingAidCompatibilitySupported", description = "A022", maxLength = 23, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a022Ishearingaidcompatibilitysupported(Context context) {
        return telephony(context).isHearingAidCompatibilitySupported();
    }

    @FieldAttribute(attributeName = "isNetworkRoaming", description = "A023", returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a023Isnetworkroaming(Context context) {
        return telephony(context).isNetworkRoaming();
    }

    @FieldAttribute(attributeName = "isSmsCapable", description = "A024", maxLength = 21, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a024Issmscapable(Context context) {
        return telephony(context).isSmsCapable();
    }

    @FieldAttribute(attributeName = "isTtyModeSupported", description = "A025", maxLength = 23, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a025Isttymodesupported(Context context) {
        return telephony(context).isTtyModeSupported();
    }

    @FieldAttribute(attributeName = "isVoiceCapable", description = "A026", maxLength = 22, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a026Isvoicecapable(Context context) {
        return telephony(context).isVoiceCapable();
    }

    @FieldAttribute(attributeName = "isWorldPhone", description = "A027", maxLength = 23, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a027Isworldphone(Context context) {
        return telephony(context).isWorldPhone();
    }

    // On recent platform levels this getter returns a fixed placeholder rather than the hardware
    // address, so the value can be identical across devices.
    @FieldAttribute(attributeName = "MacAddress", description = "A028", presence = "android.permission.ACCESS_WIFI_STATE")
    static Object a028Macaddress(Context context) {
        return wifi(context).getConnectionInfo().getMacAddress();
    }

    @FieldAttribute(attributeName = "BSSID", description = "A029", presence = "android.permission.ACCESS_WIFI_STATE")
    static Object a029Bssid(Context context) {
        return wifi(context).getConnectionInfo().getBSSID();
    }

    // The platform wraps a UTF-8 network name in double quotes, so a network called Home comes
    // back as "\"Home\"". When the name is not available, the platform returns a placeholder
    // instead.
    @FieldAttribute(attributeName = "SSID", description = "A030", presence = "android.permission.ACCESS_WIFI_STATE")
    static Object a030Ssid(Context context) {
        return wifi(context).getConnectionInfo().getSSID();
    }

    // Returns the int ID the platform assigned to the current network configuration, boxed to
    // Integer. The value is -1 when the device is not associated with a network.
    @FieldAttribute(attributeName = "NetworkId", description = "A031", presence = "android.permission.ACCESS_WIFI_STATE")
    static Object a031Networkid(Context context) {
        return wifi(context).getConnectionInfo().getNetworkId();
    }

    // The WifiManager capability probes A032 to A038 return the platform's report of what the
    // hardware supports, not whether the feature is in use. maxLength 21 on most of them matches
    // the API level at which these methods appeared.
    @FieldAttribute(attributeName = "is5GHzBandSupported", description = "A032", presence = "android.permission.ACCESS_WIFI_STATE", maxLength = 21, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a032Is5Ghzbandsupported(Context context) {
        return wifi(context).is5GHzBandSupported();
    }

    @FieldAttribute(attributeName = "isDeviceToApRttSupported", description = "A033", presence = "android.permission.ACCESS_WIFI_STATE", maxLength = 21, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a033Isdevicetoaprttsupported(Context context) {
        return wifi(context).isDeviceToApRttSupported();
    }

    @FieldAttribute(attributeName = "isEnhancedPowerReportingSupported", description = "A034", presence = "android.permission.ACCESS_WIFI_STATE", maxLength = 21, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a034Isenhancedpowerreportingsupported(Context context) {
        return wifi(context).isEnhancedPowerReportingSupported();
    }

    @FieldAttribute(attributeName = "isP2pSupported", description = "A035", presence = "android.permission.ACCESS_WIFI_STATE", maxLength = 21, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a035Isp2Psupported(Context context) {
        return wifi(context).isP2pSupported();
    }

    @FieldAttribute(attributeName = "isPreferredNetworkOffloadSupported", description = "A036", presence = "android.permission.ACCESS_WIFI_STATE", maxLength = 21, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a036Ispreferrednetworkoffloadsupported(Context context) {
        return wifi(context).isPreferredNetworkOffloadSupported();
    }

    @FieldAttribute(attributeName = "isScanAlwaysAvailable", description = "A037", presence = "android.permission.ACCESS_WIFI_STATE", maxLength = 18, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a037Isscanalwaysavailable(Context context) {
        return wifi(context).isScanAlwaysAvailable();
    }

    @FieldAttribute(attributeName = "isTdlsSupported", description = "A038", presence = "android.permission.ACCESS_WIFI_STATE", maxLength = 21, returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a038Istdlssupported(Context context) {
        return wifi(context).isTdlsSupported();
    }

    @FieldAttribute(attributeName = "Address", description = "A039", presence = "android.permission.BLUETOOTH")
    static Object a039Address(Context context) {
        return bluetooth(context).getAddress();
    }

    // Returns only the number of paired devices, not their names or addresses, boxed to Integer.
    @FieldAttribute(attributeName = "BondedDevices", description = "A040", presence = "android.permission.BLUETOOTH")
    static Object a040Bondeddevices(Context context) {
        return bluetooth(context).getBondedDevices().size();
    }

    @FieldAttribute(attributeName = "isEnabled", description = "A041", presence = "android.permission.BLUETOOTH", returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a041Isenabled(Context context) {
        return bluetooth(context).isEnabled();
    }

    @FieldAttribute(attributeName = "BOARD", description = "A042")
    static Object a042Board(Context context) {
        return Build.BOARD;
    }

    @FieldAttribute(attributeName = "BOOTLOADER", description = "A043")
    static Object a043Bootloader(Context context) {
        return Build.BOOTLOADER;
    }

    @FieldAttribute(attributeName = "BRAND", description = "A044")
    static Object a044Brand(Context context) {
        return Build.BRAND;
    }

    @FieldAttribute(attributeName = "DEVICE", description = "A045")
    static Object a045Device(Context context) {
        return Build.DEVICE;
    }

    @FieldAttribute(attributeName = "DISPLAY", description = "A046")
    static Object a046Display(Context context) {
        return Build.DISPLAY;
    }

    @FieldAttribute(attributeName = "FINGERPRINT", description = "A047")
    static Object a047Fingerprint(Context context) {
        return Build.FINGERPRINT;
    }

    @FieldAttribute(attributeName = "HARDWARE", description = "A048")
    static Object a048Hardware(Context context) {
        return Build.HARDWARE;
    }

    @FieldAttribute(attributeName = "ID", description = "A049")
    static Object a049Id(Context context) {
        return Build.ID;
    }

    @FieldAttribute(attributeName = "MANUFACTURER", description = "A050")
    static Object a050Manufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    @FieldAttribute(attributeName = "PRODUCT", description = "A051")
    static Object a051Product(Context context) {
        return Build.PRODUCT;
    }

    // getRadioVersion reads the baseband version at runtime, unlike the Build fields, and may be
    // null when it cannot be determined.
    @FieldAttribute(attributeName = "RADIO", description = "A052")
    static Object a052Radio(Context context) {
        return Build.getRadioVersion();
    }

    // Build.getSerial appeared at API 26, which matches maxLength 26, and it needs
    // READ_PHONE_STATE, as listed in presence.
    @FieldAttribute(attributeName = "SERIAL", description = "A053", presence = "android.permission.READ_PHONE_STATE", maxLength = 26)
    static Object a053Serial(Context context) {
        return Build.getSerial();
    }

    // Arrays.toString renders the ABI list in brackets with comma-space separators, so
    // {"armeabi-v7a", "armeabi"} becomes "[armeabi-v7a, armeabi]". A device with no 32-bit ABIs
    // gives "[]". A055 formats the 64-bit list the same way.
    @FieldAttribute(attributeName = "SUPPORTED_32_BIT_ABIS", description = "A054", maxLength = 21)
    static Object a054Supported32BitAbis(Context context) {
        return Arrays.toString(Build.SUPPORTED_32_BIT_ABIS);
    }

    @FieldAttribute(attributeName = "SUPPORTED_64_BIT_ABIS", description = "A055", maxLength = 21)
    static Object a055Supported64BitAbis(Context context) {
        return Arrays.toString(Build.SUPPORTED_64_BIT_ABIS);
    }

    @FieldAttribute(attributeName = "TAGS", description = "A056")
    static Object a056Tags(Context context) {
        return Build.TAGS;
    }

    // Build.TIME is the build timestamp in milliseconds as a long, boxed to Long.
    @FieldAttribute(attributeName = "TIME", description = "A057")
    static Object a057Time(Context context) {
        return Build.TIME;
    }

    @FieldAttribute(attributeName = "TYPE", description = "A058")
    static Object a058Type(Context context) {
        return Build.TYPE;
    }

    @FieldAttribute(attributeName = "USER", description = "A059")
    static Object a059User(Context context) {
        return Build.USER;
    }

    @FieldAttribute(attributeName = "CODENAME", description = "A060")
    static Object a060Codename(Context context) {
        return Build.VERSION.CODENAME;
    }

    @FieldAttribute(attributeName = "INCREMENTAL", description = "A061")
    static Object a061Incremental(Context context) {
        return Build.VERSION.INCREMENTAL;
    }

    @FieldAttribute(attributeName = "PREVIEW_SDK_INT", description = "A062", maxLength = 23)
    static Object a062PreviewSdkInt(Context context) {
        return Build.VERSION.PREVIEW_SDK_INT;
    }

    // The platform API level as an int, boxed to Integer. Under the class comment's reading, this
    // is the number compared against maxLength and precision.
    @FieldAttribute(attributeName = "SDK_INT", description = "A063")
    static Object a063SdkInt(Context context) {
        return Build.VERSION.SDK_INT;
    }

    @FieldAttribute(attributeName = "SECURITY_PATCH", description = "A064", maxLength = 23)
    static Object a064SecurityPatch(Context context) {
        return Build.VERSION.SECURITY_PATCH;
    }

    @FieldAttribute(attributeName = "ACCESSIBILITY_DISPLAY_INVERSION_ENABLED", description = "A065", maxLength = 21)
    static Object a065AccessibilityDisplayInversionEnabled(Context context) {
        return secure(context, Settings.Secure.ACCESSIBILITY_DISPLAY_INVERSION_ENABLED);
    }

    @FieldAttribute(attributeName = "ACCESSIBILITY_ENABLED", description = "A066")
    static Object a066AccessibilityEnabled(Context context) {
        return secure(context, Settings.Secure.ACCESSIBILITY_ENABLED);
    }

    // maxLength 15 and precision 25 bound this key to the API levels on which the platform still
    // honours the setting. It is deprecated from API 26 onward.
    @FieldAttribute(attributeName = "ACCESSIBILITY_SPEAK_PASSWORD", description = "A067", maxLength = 15, precision = 25)
    static Object a067AccessibilitySpeakPassword(Context context) {
        return secure(context, Settings.Secure.ACCESSIBILITY_SPEAK_PASSWORD);
    }

    // precision 23 keeps this read to API levels up to 23, since the setting no longer exists from
    // API 24 onward.
    @FieldAttribute(attributeName = "ALLOWED_GEOLOCATION_ORIGINS", description = "A068", precision = 23)
    static Object a068AllowedGeolocationOrigins(Context context) {
        return secure(context, Settings.Secure.ALLOWED_GEOLOCATION_ORIGINS);
    }

    @FieldAttribute(attributeName = "ANDROID_ID", description = "A069")
    static Object a069AndroidId(Context context) {
        return secure(context, Settings.Secure.ANDROID_ID);
    }

    // The same key name exists in both the Secure and Global tables. precision 16 here and
    // maxLength 17 on A091 split the API range at the level where the setting moved to Global, so
    // that only one of the two probes applies on any given device.
    @FieldAttribute(attributeName = "DATA_ROAMING", description = "A070", precision = 16)
    static Object a070DataRoaming(Context context) {
        return secure(context, Settings.Secure.DATA_ROAMING);
    }

    @FieldAttribute(attributeName = "DEFAULT_INPUT_METHOD", description = "A071")
    static Object a071DefaultInputMethod(Context context) {
        return secure(context, Settings.Secure.DEFAULT_INPUT_METHOD);
    }

    // Pairs with A094 in the same way as A070 and A091: the Secure copy applies up to API 16, and
    // the Global copy from API 17.
    @FieldAttribute(attributeName = "DEVICE_PROVISIONED", description = "A072", precision = 16)
    static Object a072DeviceProvisioned(Context context) {
        return secure(context, Settings.Secure.DEVICE_PROVISIONED);
    }

    @FieldAttribute(attributeName = "ENABLED_ACCESSIBILITY_SERVICES", description = "A073")
    static Object a073EnabledAccessibilityServices(Context context) {
        return secure(context, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    }

    @FieldAttribute(attributeName = "ENABLED_INPUT_METHODS", description = "A074")
    static Object a074EnabledInputMethods(Context context) {
        return secure(context, Settings.Secure.ENABLED_INPUT_METHODS);
    }

    @FieldAttribute(attributeName = "INPUT_METHOD_SELECTOR_VISIBILITY", description = "A075")
    static Object a075InputMethodSelectorVisibility(Context context) {
        return secure(context, Settings.Secure.INPUT_METHOD_SELECTOR_VISIBILITY);
    }

    @FieldAttribute(attributeName = "INSTALL_NON_MARKET_APPS", description = "A076")
    static Object a076InstallNonMarketApps(Context context) {
        return secure(context, Settings.Secure.INSTALL_NON_MARKET_APPS);
    }

    @FieldAttribute(attributeName = "LOCATION_MODE", description = "A077", maxLength = 19)
    static Object a077LocationMode(Context context) {
        return secure(context, Settings.Secure.LOCATION_MODE);
    }

    @FieldAttribute(attributeName = "SKIP_FIRST_USE_HINTS", description = "A078", maxLength = 21)
    static Object a078SkipFirstUseHints(Context context) {
        return secure(context, Settings.Secure.SKIP_FIRST_USE_HINTS);
    }

    // Passes a literal key instead of a Settings constant. Like any Secure read, it gives null if
    // the table has no such entry.
    @FieldAttribute(attributeName = "SYS_PROP_SETTING_VERSION", description = "A079")
    static Object a079SysPropSettingVersion(Context context) {
        return secure(context, "sys.settings_secure_version");
    }

    @FieldAttribute(attributeName = "TTS_DEFAULT_PITCH", description = "A080")
    static Object a080TtsDefaultPitch(Context context) {
        return secure(context, Settings.Secure.TTS_DEFAULT_PITCH);
    }

    @FieldAttribute(attributeName = "TTS_DEFAULT_RATE", description = "A081")
    static Object a081TtsDefaultRate(Context context) {
        return secure(context, Settings.Secure.TTS_DEFAULT_RATE);
    }

    @FieldAttribute(attributeName = "TTS_DEFAULT_SYNTH", description = "A082")
    static Object a082TtsDefaultSynth(Context context) {
        return secure(context, Settings.Secure.TTS_DEFAULT_SYNTH);
    }

    @FieldAttribute(attributeName = "TTS_ENABLED_PLUGINS", description = "A083")
    static Object a083TtsEnabledPlugins(Context context) {
        return secure(context, Settings.Secure.TTS_ENABLED_PLUGINS);
    }

    // Global probes from here to A104 share maxLength 17, the API level at which the Global table
    // itself appeared. Each returns the raw string value or null.
    @FieldAttribute(attributeName = "ADB_ENABLED", description = "A084", maxLength = 17)
    static Object a084AdbEnabled(Context context) {
        return global(context, Settings.Global.ADB_ENABLED);
    }

    @FieldAttribute(attributeName = "AIRPLANE_MODE_ON", description = "A085", maxLength = 17)
    static Object a085AirplaneModeOn(Context context) {
        return global(context, Settings.Global.AIRPLANE_MODE_ON);
    }

    @FieldAttribute(attributeName = "AUTO_TIME", description = "A086", maxLength = 17)
    static Object a086AutoTime(Context context) {
        return global(context, Settings.Global.AUTO_TIME);
    }

    @FieldAttribute(attributeName = "AUTO_TIME_ZONE", description = "A087", maxLength = 17)
    static Object a087AutoTimeZone(Context context) {
        return global(context, Settings.Global.AUTO_TIME_ZONE);
    }

    @FieldAttribute(attributeName = "BLUETOOTH_ON", description = "A088", maxLength = 17)
    static Object a088BluetoothOn(Context context) {
        return global(context, Settings.Global.BLUETOOTH_ON);
    }

    // maxLength 24 here and on A090 matches the later API level at which these two Global keys
    // were added.
    @FieldAttribute(attributeName = "BOOT_COUNT", description = "A089", maxLength = 24)
    static Object a089BootCount(Context context) {
        return global(context, Settings.Global.BOOT_COUNT);
    }

    @FieldAttribute(attributeName = "CONTACT_METADATA_SYNC_ENABLED", description = "A090", maxLength = 24)
    static Object a090ContactMetadataSyncEnabled(Context context) {
        return global(context, Settings.Global.CONTACT_METADATA_SYNC_ENABLED);
    }

    // The Global counterpart of A070, read from API 17 onward.
    @FieldAttribute(attributeName = "DATA_ROAMING", description = "A091", maxLength = 17)
    static Object a091DataRoaming(Context context) {
        return global(context, Settings.Global.DATA_ROAMING);
    }

    @FieldAttribute(attributeName = "DEBUG_APP", description = "A092", maxLength = 17)
    static Object a092DebugApp(Context context) {
        return global(context, Settings.Global.DEBUG_APP);
    }

    @FieldAttribute(attributeName = "DEVELOPMENT_SETTINGS_ENABLED", description = "A093", maxLength = 17)
    static Object a093DevelopmentSettingsEnabled(Context context) {
        return global(context, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
    }

    @FieldAttribute(attributeName = "DEVICE_PROVISIONED", description = "A094", maxLength = 17)
    static Object a094DeviceProvisioned(Context context) {
        return global(context, Settings.Global.DEVICE_PROVISIONED);
    }

    @FieldAttribute(attributeName = "HTTP_PROXY", description = "A095", maxLength = 17)
    static Object a095HttpProxy(Context context) {
        return global(context, Settings.Global.HTTP_PROXY);
    }

    @FieldAttribute(attributeName = "NETWORK_PREFERENCE", description = "A096", maxLength = 17)
    static Object a096NetworkPreference(Context context) {
        return global(context, Settings.Global.NETWORK_PREFERENCE);
    }

    @FieldAttribute(attributeName = "STAY_ON_WHILE_PLUGGED_IN", description = "A097", maxLength = 17)
    static Object a097StayOnWhilePluggedIn(Context context) {
        return global(context, Settings.Global.STAY_ON_WHILE_PLUGGED_IN);
    }

    @FieldAttribute(attributeName = "TRANSITION_ANIMATION_SCALE", description = "A098", maxLength = 17)
    static Object a098TransitionAnimationScale(Context context) {
        return global(context, Settings.Global.TRANSITION_ANIMATION_SCALE);
    }

    @FieldAttribute(attributeName = "USB_MASS_STORAGE_ENABLED", description = "A099", maxLength = 17)
    static Object a099UsbMassStorageEnabled(Context context) {
        return global(context, Settings.Global.USB_MASS_STORAGE_ENABLED);
    }

    @FieldAttribute(attributeName = "USE_GOOGLE_MAIL", description = "A100", maxLength = 17)
    static Object a100UseGoogleMail(Context context) {
        return global(context, Settings.Global.USE_GOOGLE_MAIL);
    }

    @FieldAttribute(attributeName = "WAIT_FOR_DEBUGGER", description = "A101", maxLength = 17)
    static Object a101WaitForDebugger(Context context) {
        return global(context, Settings.Global.WAIT_FOR_DEBUGGER);
    }

    @FieldAttribute(attributeName = "WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON", description = "A102", maxLength = 17)
    static Object a102WifiNetworksAvailableNotificationOn(Context context) {
        return global(context, Settings.Global.WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON);
    }

    @FieldAttribute(attributeName = "WINDOW_ANIMATION_SCALE", description = "A103", maxLength = 17)
    static Object a103WindowAnimationScale(Context context) {
        return global(context, Settings.Global.WINDOW_ANIMATION_SCALE);
    }

    @FieldAttribute(attributeName = "ANIMATOR_DURATION_SCALE", description = "A104", maxLength = 17)
    static Object a104AnimatorDurationScale(Context context) {
        return global(context, Settings.Global.ANIMATOR_DURATION_SCALE);
    }

    // The System table probes that follow set no API bounds except A109 and A129. Each returns the
    // raw string value, for example "1" or "0" for toggles, or null when the key is unset.
    @FieldAttribute(attributeName = "ACCELEROMETER_ROTATION", description = "A105")
    static Object a105AccelerometerRotation(Context context) {
        return system(context, Settings.System.ACCELEROMETER_ROTATION);
    }

    @FieldAttribute(attributeName = "BLUETOOTH_DISCOVERABILITY", description = "A106")
    static Object a106BluetoothDiscoverability(Context context) {
        return system(context, Settings.System.BLUETOOTH_DISCOVERABILITY);
    }

    @FieldAttribute(attributeName = "BLUETOOTH_DISCOVERABILITY_TIMEOUT", description = "A107")
    static Object a107BluetoothDiscoverabilityTimeout(Context context) {
        return system(context, Settings.System.BLUETOOTH_DISCOVERABILITY_TIMEOUT);
    }

    @FieldAttribute(attributeName = "DATE_FORMAT", description = "A108")
    static Object a108DateFormat(Context context) {
        return system(context, Settings.System.DATE_FORMAT);
    }

    @FieldAttribute(attributeName = "DTMF_TONE_TYPE_WHEN_DIALING", description = "A109", maxLength = 23)
    static Object a109DtmfToneTypeWhenDialing(Context context) {
        return system(context, Settings.System.DTMF_TONE_TYPE_WHEN_DIALING);
    }

    @FieldAttribute(attributeName = "DTMF_TONE_WHEN_DIALING", description = "A110")
    static Object a110DtmfToneWhenDialing(Context context) {
        return system(context, Settings.System.DTMF_TONE_WHEN_DIALING);
    }

    @FieldAttribute(attributeName = "END_BUTTON_BEHAVIOR", description = "A111")
    static Object a111EndButtonBehavior(Context context) {
        return system(context, Settings.System.END_BUTTON_BEHAVIOR);
    }

    @FieldAttribute(attributeName = "FONT_SCALE", description = "A112")
    static Object a112FontScale(Context context) {
        return system(context, Settings.System.FONT_SCALE);
    }

    @FieldAttribute(attributeName = "HAPTIC_FEEDBACK_ENABLED", description = "A113")
    static Object a113HapticFeedbackEnabled(Context context) {
        return system(context, Settings.System.HAPTIC_FEEDBACK_ENABLED);
    }

    @FieldAttribute(attributeName = "MODE_RINGER_STREAMS_AFFECTED", description = "A114")
    static Object a114ModeRingerStreamsAffected(Context context) {
        return system(context, Settings.System.MODE_RINGER_STREAMS_AFFECTED);
    }

    @FieldAttribute(attributeName = "NOTIFICATION_SOUND", description = "A115")
    static Object a115NotificationSound(Context context) {
        return system(context, Settings.System.NOTIFICATION_SOUND);
    }

    @FieldAttribute(attributeName = "MUTE_STREAMS_AFFECTED", description = "A116")
    static Object a116MuteStreamsAffected(Context context) {
        return system(context, Settings.System.MUTE_STREAMS_AFFECTED);
    }

    @FieldAttribute(attributeName = "RINGTONE", description = "A117")
    static Object a117Ringtone(Context context) {
        return system(context, Settings.System.RINGTONE);
    }

    @FieldAttribute(attributeName = "SCREEN_BRIGHTNESS", description = "A118")
    static Object a118ScreenBrightness(Context context) {
        return system(context, Settings.System.SCREEN_BRIGHTNESS);
    }

    @FieldAttribute(attributeName = "SCREEN_BRIGHTNESS_MODE", description = "A119")
    static Object a119ScreenBrightnessMode(Context context) {
        return system(context, Settings.System.SCREEN_BRIGHTNESS_MODE);
    }

    @FieldAttribute(attributeName = "SCREEN_OFF_TIMEOUT", description = "A120")
    static Object a120ScreenOffTimeout(Context context) {
        return system(context, Settings.System.SCREEN_OFF_TIMEOUT);
    }

    @FieldAttribute(attributeName = "SOUND_EFFECTS_ENABLED", description = "A121")
    static Object a121SoundEffectsEnabled(Context context) {
        return system(context, Settings.System.SOUND_EFFECTS_ENABLED);
    }

    @FieldAttribute(attributeName = "TEXT_AUTO_CAPS", description = "A122")
    static Object a122TextAutoCaps(Context context) {
        return system(context, Settings.System.TEXT_AUTO_CAPS);
    }

    @FieldAttribute(attributeName = "TEXT_AUTO_PUNCTUATE", description = "A123")
    static Object a123TextAutoPunctuate(Context context) {
        return system(context, Settings.System.TEXT_AUTO_PUNCTUATE);
    }

    @FieldAttribute(attributeName = "TEXT_AUTO_REPLACE", description = "A124")
    static Object a124TextAutoReplace(Context context) {
        return system(context, Settings.System.TEXT_AUTO_REPLACE);
    }

    @FieldAttribute(attributeName = "TEXT_SHOW_PASSWORD", description = "A125")
    static Object a125TextShowPassword(Context context) {
        return system(context, Settings.System.TEXT_SHOW_PASSWORD);
    }

    @FieldAttribute(attributeName = "TIME_12_24", description = "A126")
    static Object a126Time1224(Context context) {
        return system(context, Settings.System.TIME_12_24);
    }

    @FieldAttribute(attributeName = "USER_ROTATION", description = "A127")
    static Object a127UserRotation(Context context) {
        return system(context, Settings.System.USER_ROTATION);
    }

    @FieldAttribute(attributeName = "VIBRATE_ON", description = "A128")
    static Object a128VibrateOn(Context context) {
        return system(context, Settings.System.VIBRATE_ON);
    }

    @FieldAttribute(attributeName = "VIBRATE_WHEN_RINGING", description = "A129", maxLength = 23)
    static Object a129VibrateWhenRinging(Context context) {
        return system(context, Settings.System.VIBRATE_WHEN_RINGING);
    }

    // Asks the PackageManager whether the device booted in safe mode, in which apps not
    // preinstalled on the system are disabled.
    @FieldAttribute(attributeName = "isSafeMode", description = "A130", returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a130Issafemode(Context context) {
        return context.getPackageManager().isSafeMode();
    }

    // Returns only the number of installed applications the caller can see, boxed to Integer.
    // Package visibility rules on newer platform levels can make this count smaller than the true
    // total.
    @FieldAttribute(attributeName = "getInstalledApplications", description = "A131")
    static Object a131Getinstalledapplications(Context context) {
        return context.getPackageManager().getInstalledApplications(0).size();
    }

    // Looks up the installer of the calling app's own package. The result is null when no
    // installer is recorded, for example when the app was installed over adb.
    @FieldAttribute(attributeName = "getInstallerPackageName", description = "A132")
    static Object a132Getinstallerpackagename(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    // Reports how many system features the device declares, as the length of the returned array,
    // not which features they are.
    @FieldAttribute(attributeName = "getSystemAvailableFeatures", description = "A133")
    static Object a133Getsystemavailablefeatures(Context context) {
        return context.getPackageManager().getSystemAvailableFeatures().length;
    }

    // Despite the generic attribute name, this checks only FEATURE_TELEPHONY, so it tells whether
    // the device declares a telephony radio.
    @FieldAttribute(attributeName = "hasSystemFeature", description = "A134", returnType = Attribute.ReturnType.BOOLEAN)
    static boolean a134Hassystemfeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    // The screen density bucket as an int, such as 420, boxed to Integer.
    @FieldAttribute(attributeName = "densityDpi", description = "A135")
    static Object a135Densitydpi(Context context) {
        return metrics(context).densityDpi;
    }

    // Concatenates the two float densities with "x" using Java's float-to-string conversion, so
    // 403.411 and 402.666 give "403.411x402.666", and exactly 160 on both axes gives
    // "160.0x160.0".
    @FieldAttribute(attributeName = "xdpi ydpi", description = "A136")
    static Object a136XdpiYdpi(Context context) {
        return metrics(context).xdpi + "x" + metrics(context).ydpi;
    }
}
