/*
 * Keeps a list of saved accounts, newest first, both in memory and in one encrypted file under the
 * app's storage directory, with a different file name for debug builds. The constructor decides
 * whether storage may be used, fixes the file path and loads the list. saveAccount and
 * removeAccount build a new list and persist it, which encrypts it with the app key from the init
 * data and writes it as a single line, or deletes the file when the list is empty. Reading
 * reverses this: the first line of the file is decrypted and parsed as a JSON array. All file
 * access takes one static lock, and a file that cannot be decrypted is deleted.
 */
package com.ew.intl.logic;

import android.content.Context;

import com.ew.intl.bean.AccountInfo;
import com.ew.intl.bean.InitData;
import com.ew.intl.data.DataConfig;
import com.ew.intl.data.DataManager;
import com.ew.intl.util.CryptoUtil;
import com.ew.intl.util.DeviceUtil;
import com.ew.commonlogsdk.util.AesCipher;
import com.ew.intl.util.LogUtils;
import com.ew.intl.util.StringUtils;
import com.ew.intl.util.permission.PermissionManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountStore {

    private static final String TAG = LogUtils.buildTag("AccountDatabase");

    /**
     * Fixed in the constructor from the storage dir, the package name and the debug flag.
     */
    private File file;

    private List<AccountInfo> accounts;

    private Context context;
    /**
     * When false, reads return null, writes and copies do nothing, and deleteFile leaves the file
     * alone, so the store works in memory only.
     */
    private boolean storageAllowed;

    /**
     * Static, so every AccountStore instance in the process serializes file reads, writes and
     * copies on this same monitor.
     */
    private static final byte[] FILE_LOCK = new byte[0];

    /**
     * saveAccount looks at no more than this many old entries besides the new one, so the stored
     * list holds up to 31 accounts.
     */
    private static final int MAX_ACCOUNTS = 30;

    public AccountStore(Context ctx) {
        // Either the storage permission or DeviceUtil reporting storage as available is enough.
        storageAllowed = PermissionManager.hasStoragePermission(ctx) || DeviceUtil.isStorageAvailable(ctx);
        boolean isDebug = DataManager.getInstance().obtainGlobalData(ctx).isDebug();
        file = new File(DataConfig.CacheDirs.getStorageDir(ctx) + ctx.getPackageName() + (isDebug ? "/ewrcdsdebug.sys" : "/ewrcds.sys"));
        // The application context is kept rather than ctx, so the store does not hold a reference
        // to an Activity.
        context = ctx.getApplicationContext();
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // If decryption fails, deleteFile nulls accounts, but this assignment then replaces that
        // with the empty list loadAccounts returns.
        accounts = loadAccounts();
    }

    /**
     * The app key from the init data is the encryption key. Before init data exists it is null,
     * and both encryptAccounts and decryptAccounts then return null.
     */
    private String getSecretKey() {
        InitData data = DataManager.getInstance().getInitData(context);
        if (data == null) {
            return null;
        }
        return data.getAppKey();
    }

    /**
     * Read accounts from local storage.
     *
     * @return accounts
     */
    private List<AccountInfo> loadAccounts() {
        List<AccountInfo> data = null;
        // A missing, unreadable or undecryptable file all end in an empty list, never null.
        if (file.exists() && file.isFile() && file.canRead()) {
            data = decryptAccounts(readFile(file));
        }

        if (data == null) {
            data = new ArrayList<>();
        }

        return data;
    }

    public void saveAccount(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }

        if (accounts == null) {
            accounts = new ArrayList<>();
        }

        List<AccountInfo> newAccounts = new ArrayList<>();
        //  compare the existed account by openID
        String openId = accountInfo.getOpenId();
        // Entries without an openId are not stored, because openId is the only key used to
        // replace, find and remove accounts.
        if (StringUtils.isEmpty(openId)) {
            return;
        }
        //  the new account goes first in the list
        newAccounts.add(accountInfo);
        // Example: with 30 stored accounts and a new one, the new account goes first, followed by
        // all 30 old ones, giving 31. An old entry with the same openId is skipped, so re-saving
        // an existing account moves it to the front.
        for (int i = 0; i < accounts.size() && i < MAX_ACCOUNTS; i++) {
            AccountInfo account = accounts.get(i);
            if (openId.equals(account.getOpenId())) {
                continue;
            }
            newAccounts.add(account);
        }
        accounts = newAccounts;
        // The in-memory list is swapped before writing, so it stays updated even if the write
        // fails.
        persist(accounts);
    }

    public void clear() {
        deleteFile();
    }

    public List<AccountInfo> getAccounts() {
        // Returns a copy so callers cannot change the stored list. It is empty if accounts is null
        // after deleteFile has cleared it.
        return accounts == null ? new ArrayList<AccountInfo>() : new ArrayList<>(accounts);
    }

    /**
     * 账号登陆是通过openId区分出来
     */
    public AccountInfo getAccountInfo2(String openId) {
        LogUtils.logInfo(TAG, "getAccountInfo() called with: openId = [" + openId + "]");
        // Returns the first account whose openId matches exactly; null for an empty id or for an
        // empty or cleared list.
        if (StringUtils.isEmpty(openId) || accounts == null || accounts.isEmpty()) {
            return null;
        }
        for (AccountInfo account : accounts) {
            if (account.getOpenId().equals(openId)) {
                return account;
            }
        }
        return null;
    }

    private void persist(List<AccountInfo> accountInfos) {
        // A missing app key encrypts to null, and writeFile then skips the write. An empty list
        // deletes the file, so removing the last account leaves no old file on disk.
        if (accountInfos == null || accountInfos.isEmpty()) {
            deleteFile();
            return;
        }
        String json = encryptAccounts(accountInfos);
        writeFile(json, file);
    }

    public void removeAccount(String openId) {
        if (StringUtils.isEmpty(openId)) {
            return;
        }

        List<AccountInfo> newAccounts = new ArrayList<>();
        // The accounts null check lets this run after deleteFile. Every entry with the given
        // openId is dropped, and the file is rewritten even when none matched.
        for (int i = 0; accounts != null && i < accounts.size(); i++) {
            AccountInfo accountInfo = accounts.get(i);
            if (!accountInfo.getOpenId().equals(openId)) {
                newAccounts.add(accountInfo);
            }
        }

        this.accounts = newAccounts;
        // Removing the last account leaves an empty list, which persist turns into a deleted file
        // and a null list.
        persist(accounts);
    }

    private List<AccountInfo> decryptAccounts(String json) {
        if (StringUtils.isEmpty(json) || StringUtils.isEmpty(getSecretKey())) {
            return null;
        }

        try {
            List<AccountInfo> accounts = new ArrayList<>();

            // getSecretKey looks up the init data again on each call.
            String decryptedStr = CryptoUtil.decrypt(json, getSecretKey());
            LogUtils.logInfo(TAG, "decryptAll");

            JSONArray accountsJson = new JSONArray(decryptedStr);
            if (accountsJson.length() == 0) {
                return accounts;
            }

            for (int i = 0; i < accountsJson.length(); i++) {
                AccountInfo accountInfo = AccountInfo.fromJson(accountsJson.getJSONObject(i));
                // Entries that fromJson rejects are skipped rather than failing the whole list.
                if (accountInfo != null) {
                    accounts.add(accountInfo);
                }
            }

            return accounts;
        } catch (Exception e) {
            LogUtils.logWarning(TAG, "decryptAll error: ", e);
            // Any failure here, such as a wrong key or broken JSON, deletes the file and returns
            // null, so the next save starts a fresh list.
            deleteFile();
        }

        return null;
    }

    /**
     * 拿最后一存档的
     */
    public AccountInfo getLatestAccount() {
        if (accounts == null || accounts.isEmpty()) {
            return null;
        }

        // Index 0 is the most recently saved account, because saveAccount always inserts at the
        // front and removeAccount keeps the order.
        return accounts.get(0);
    }

    private String encryptAccounts(List<AccountInfo> accounts) {
        if (accounts == null || accounts.isEmpty() || StringUtils.isEmpty(getSecretKey())) {
            return null;
        }

        try {
            JSONArray accountsJson = new JSONArray();
            for (AccountInfo accountInfo : accounts) {
                JSONObject accountJson = accountInfo.toJsonObject();
                // Accounts that produce no JSON object are left out of the saved array.
                if (accountJson != null) {
                    accountsJson.put(accountJson);
                }
            }
            String plainJson = accountsJson.toString();

            return CryptoUtil.encrypt(plainJson, getSecretKey());
        } catch (Exception e) {
            // Exceptions are only printed; the null returned below makes writeFile skip the write.
            e.printStackTrace();
        }

        return null;
    }

    // GCM decryption first, falling back to the legacy cipher
    private String decryptContent(String content) {
        // The first attempt is keyed on the device hash and the fallback on the app key. An empty
        // result from the first is what triggers the second, whose result is returned as it is.
        String result = AesCipher.decrypt(content, SdkHelper.getDeviceHash());
        if (StringUtils.isEmpty(result)) {
            LogUtils.logFatal(TAG, "gcm dec failed, try old dec");
            result = CryptoUtil.decryptLegacy(content, getSecretKey());
        } else {
            LogUtils.logFatal(TAG, "gcm dec success");
        }
        return result;
    }

    /**
     * 读文件返回字符串
     *
     * @param f 文件
     * @return 读到的字符串
     */
    private String readFile(File f) {
        if (!storageAllowed || f == null || !f.exists()) {
            return null;
        }
        String str = null;
        synchronized (FILE_LOCK) {
            try {
                FileInputStream inputStream = new FileInputStream(f);
                InputStreamReader inputReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputReader);
                // Only the first line is read, which matches writeFile writing the whole content
                // followed by one newline.
                str = bufferedReader.readLine();
                bufferedReader.close();
                inputStream.close();
                inputReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * 将str字符串写入文件中
     *
     * @param str    要写入的字符串
     * @param target 目标文件
     * @return 是否写入成功
     */
    private boolean writeFile(String str, File target) {
        // A blank string, including the null from a failed encryption, writes nothing and returns
        // false.
        if (!storageAllowed || StringUtils.isBlank(str) || target == null) {
            return false;
        }

        synchronized (FILE_LOCK) {
            try {
                File fileParent = target.getParentFile();
                if (fileParent != null && !fileParent.exists()) {
                    fileParent.mkdirs();
                }

                // Failures creating the folder or the file are only printed; the FileWriter below
                // then fails and returns false if the file is really unusable.
                if (!target.exists()) {
                    target.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The false argument means overwrite, so each save replaces the whole file.
                FileWriter fw = new FileWriter(target, false);
                BufferedWriter bw = new BufferedWriter(fw);
                bw.write(str);
                bw.newLine();
                bw.close();
                fw.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    private void copyFile(File src, File dst) {
        if (!storageAllowed || src == null || !src.exists() || dst == null) {
            return;
        }

        // Missing parent folders of dst are created before the lock is taken.
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }

        synchronized (FILE_LOCK) {
            try {
                FileInputStream fis = new FileInputStream(src);
                FileOutputStream fos = new FileOutputStream(dst);
                int count = 0;
                byte[] buff = new byte[1024];
                // Copies in 1024-byte chunks until read reports the end of the file, writing only
                // the count actually read each time.
                while ((count = fis.read(buff)) > 0) {
                    fos.write(buff, 0, count);
                }
                fis.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除本地存档文件
     */
    private void deleteFile() {
        // With storage not allowed the file stays on disk, yet the in-memory list is still cleared
        // below.
        if (storageAllowed && file != null && file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clears memory too. Later saves rebuild the list, and getAccounts returns an empty list
        // until one happens.
        this.accounts = null;
    }

}
