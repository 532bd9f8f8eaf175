/*
 * Produces a per-device identifier string and keeps copies of it in several stores. The
 * constructor computes a static UUID once per process and saves it to SharedPreferences. It reuses
 * a stored value, or derives one from ANDROID_ID, the telephony device ID, or build fields.
 * getDeviceUuid then prefers a stored advertising ID, then the ID cached in MMKV, then a copy in
 * shared storage. Only after these does it fall back to the UUID, which it caches in MMKV and,
 * when the MMKV permission flag is set, writes to storage.
 */
package com.ixvitix.sweet.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.ixvitix.sweet.app.SweetApplication;
import com.nornetor.lib_logger.manager.LoggerManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 获取设备ID
 */
public class DeviceIdFactory {
    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    /**
     * The double-checked block in the constructor sets this at most once per process. Because it
     * is static and volatile, other threads see the finished value.
     */
    protected static volatile UUID uuid;
    private static volatile DeviceIdFactory mInstance;
    private static final String DEVICE_ID_FILE_NAME = "deviceId.txt";

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument.
     */
    public static DeviceIdFactory getInstance(Context context) {
        if (null == mInstance) {
            synchronized (DeviceIdFactory.class) {
                if (null == mInstance) {
                    mInstance = new DeviceIdFactory(context);
                }
            }
        }
        return mInstance;

    }

    private DeviceIdFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceIdFactory.class) {
                if (uuid == null) {
                    final SharedPreferences prefs = context
                            .getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    // A value saved on an earlier run wins, so the UUID stays the same even if the
                    // sources below change.
                    final String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        // Use the ids previously computed and stored in the
                        // prefs file
                        uuid = UUID.fromString(id);
                    } else {
                        final String androidId = Settings.Secure.getString(
                                context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);

                        // Use the Android ID unless it's broken, in which case
                        // fallback on deviceId,
                        // unless it's not available, then fallback on a random
                        // number which we store
                        // to a prefs file
                        try {
                            if (!"9774d56d682e549c".equals(androidId)) {
                                // nameUUIDFromBytes makes a name-based (MD5, version 3) UUID, so
                                // the same ANDROID_ID always maps to the same UUID.
                                uuid = UUID.nameUUIDFromBytes(androidId
                                        .getBytes("utf8"));
                            } else {

                                 // Without READ_PHONE_STATE the telephony ID is not read, and the
                                 // UUID is built from build fields instead.
                                 if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                      final String deviceId = ((TelephonyManager) context
                                              .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                      // A null device ID falls back to a random UUID. That UUID
                                      // stays stable across runs only because it is written to
                                      // prefs below.
                                      uuid = deviceId != null ? UUID
                                              .nameUUIDFromBytes(deviceId
                                                      .getBytes("utf8")) : UUID
                                              .randomUUID();
                                  } else {
                                      String serial = null;
                                      try {
                                          // SERIAL is read by reflection, and its string's
                                          // hashCode becomes the low half of the UUID below.
                                          serial = Build.class.getField("SERIAL").get(null)
                                                  .toString();
                                      } catch (IllegalAccessException e) {
                                          e.printStackTrace();
                                      } catch (NoSuchFieldException e) {
                                          e.printStackTrace();
                                      }
                                      // 使用硬件信息拼凑出来的号码
                                      String m_szDevIDShort =
                                              "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                                                      + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                                                      + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                                                      + (Build.PRODUCT.length() % 10);
                                      // The string is "35" followed by seven digits, each a build
                                      // field's length mod 10; a BOARD of length 12 adds 2. Its
                                      // hashCode fills the high 64 bits and the serial's hashCode
                                      // the low 64 bits, both sign-extended from int.
                                      uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
                                  }

                            }
                        } catch (UnsupportedEncodingException e) {
                            // The checked encoding exception is rethrown unchecked, so
                            // construction fails and nothing is written to prefs.
                            throw new RuntimeException(e);
                        }

                        // Write the value out to the prefs file
                        prefs.edit()
                                .putString(PREFS_DEVICE_ID, uuid.toString())
                                .commit();
                    }
                }
            }
        }
    }

    /**
     * 返回设备标识：优先使用广告ID，其次是已保存的ID、SDCard中的ID，最后使用生成的UUID
     */
    public String getDeviceUuid() {

        // An advertising ID stored in MMKV comes first. An empty value, or the fixed value
        // compared below, falls through to the next source.
        final String adid = MMKVManager.getInstance().getString("google_adid_key");
        if (TextUtils.isEmpty(adid) || "00000000-0000-0000-0000-000000000000".equals(adid)) {

        } else {
            return adid;
        }

        // This MMKV entry is a separate store from the SharedPreferences entry with the same key
        // that the constructor uses.
        final String deviceId = MMKVManager.getInstance().getString("device_id");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // The flag comes from MMKV, not from a system permission check, and it gates both reading
        // and writing the storage copy.
        boolean hasSdcardPermission = MMKVManager.getInstance().getBoolean("user_has_sdcard_permission");

        if (hasSdcardPermission) {

            String addressFromSDCard = getDeviceIDFromSDCard();
            if (!TextUtils.isEmpty(addressFromSDCard)) {
                // A copy found in storage is cached in MMKV, so later calls return at the MMKV
                // step above.
                MMKVManager.getInstance().putString("device_id", addressFromSDCard);
                return addressFromSDCard;
            }
        }

        // Last resort: the constructor's UUID, cached in MMKV so that later calls stop at the MMKV
        // step.
        String address = uuid.toString();
        MMKVManager.getInstance().putString("device_id", address);

        if (hasSdcardPermission) {


            saveDeviceIDFromSDCard(address);
        }

        Log.v("DeviceId", "getDeviceUuid " + uuid.toString());
        return address;

    }

    /***
     * 保存在SDCard,重装App不被清除
     * @param deviceID
     */
    public void saveDeviceIDFromSDCard(String deviceID) {
        try {

            File dirFile = new File(getDirPath());
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            File localFile = new File(dirFile.getPath() + "/" + DEVICE_ID_FILE_NAME);

            if(!localFile.exists()){
                localFile.createNewFile();
            }

            FileOutputStream outputStream = new FileOutputStream(localFile);
            try {
                // The bytes use the platform default charset, which is also what
                // getDeviceIDFromSDCard uses to decode them.
                outputStream.write(deviceID.getBytes());
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            // Above API 28 the file sits in the app-specific directory from getDirPath. It is
            // therefore also copied through MeidaStoreUtils under the Heyou name, which
            // getDeviceIDFromSDCard looks up with getFileUri.
            if (Build.VERSION.SDK_INT > 28) {
                Uri insertUri = MeidaStoreUtils.copyFileToDownloadDir(SweetApplication.getApp(), localFile.getPath(), "Heyou");
                LoggerManager.getInstance().e("insertUri = " + insertUri);
            }

        } catch (Exception e) {
            // Failures are printed and swallowed, so getDeviceUuid still returns its ID.
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored ID, or null when the directory, the file, the MediaStore entry or its
     * descriptor is missing, or when any read fails.
     */
    public String getDeviceIDFromSDCard() {
        InputStream inputStream = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // At or below API 28 the file is read straight from its path. Above that, the entry
            // found by name through MeidaStoreUtils is opened via the content resolver.
            if (Build.VERSION.SDK_INT <= 28) {
                File localFile = new File(getDirPath());
                if (!localFile.exists()) {
                    return null;
                }

                localFile = new File(localFile.getPath() + "/deviceId.txt");
                if (!localFile.exists()) {
                    return null;
                }

                inputStream = new FileInputStream(localFile);
            } else {
                Context context = SweetApplication.getApp();
                Uri insertUri = MeidaStoreUtils.getFileUri(context, "Heyou");
                if (insertUri == null) return null;
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(insertUri, "r");
                if (parcelFileDescriptor == null) return null;
                inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            }


            // The buffer is sized by available() and filled by one read call; the bytes are
            // decoded with the default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (parcelFileDescriptor != null) parcelFileDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Above API 28 this is Heyou inside the app-specific Downloads directory; otherwise it is
     * Heyou at the root of external storage. Both paths end with a slash.
     */
    private String getDirPath() {
        if (Build.VERSION.SDK_INT > 28) {
            return SweetApplication.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/Heyou/";
        }
        return Environment.getExternalStorageDirectory().getPath() + "/Heyou/";
    }
}
