/*
 * Android helpers for a game SDK that launch a separate community app and, when it is missing,
 * copy a bundled package out of the app's assets and hand it to the system installer. The install
 * path runs intentSnsApp, then a confirmation dialog, then moveApkToCacheDir, which copies the
 * asset into the cache directory and posts message 1 to the shared static handler. That handler
 * clears any progress dialog kept in the static mProgress field, widens the file's permissions and
 * starts the install activity. Other helpers build MD5 hex strings for key checks, query installed
 * packages, report free storage and test whether this app is in front.
 */
package cn.egame.terminal.snsforgame.utils;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import cn.egame.terminal.snsforgame.EgameSns;
import cn.egame.terminal.snsforgame.configs.UrlConfig;
import cn.egame.terminal.utils.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

public class EgameSnsUtils {
    /**
     * Shared between handler cases: case 0 creates and shows it, and cases 1 and 2 dismiss it and
     * reset it to null so a later message cannot dismiss it twice.
     */
    private static ProgressDialog mProgress;
    /**
     * Created when the class loads, so it is bound to the looper of the thread that first touches
     * this class; the dialog and startActivity calls in handleMessage run on that thread. msg.obj
     * must always be a Context.
     */
    static Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                case 0:
                    Context context0 = (Context) msg.obj;
                    mProgress = new ProgressDialog(context0);
                    mProgress.setMessage("社区应用安装准备中，请稍候");
                    mProgress.setCancelable(false);
                    mProgress.show();
                    break;
                case 1:
                    try {
                        if (null != mProgress) {
                            mProgress.dismiss();
                            mProgress = null;
                        }
                    } catch (Exception e) {
                        Trace.w("SNS_SDK", e.getLocalizedMessage());
                    }

                    Context context = (Context) msg.obj;
                    // This path must match the file written by moveApkToCacheDir, which is the
                    // cache directory plus temp.apk.
                    String path = context.getCacheDir().getAbsolutePath() + "/temp.apk";
                    // The cache directory is private to this app, so the file is made
                    // world-readable (644) before the installer, which runs in another process, is
                    // asked to open it.
                    chmod("644", path);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The Context may not be an Activity, and starting an activity from a
                    // non-Activity context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                    context.startActivity(intent);
                    break;
                case 2:
                    try {
                        if (null != mProgress) {
                            mProgress.dismiss();
                            mProgress = null;
                        }
                    } catch (Exception e) {
                        Trace.w("SNS_SDK", e.getLocalizedMessage());
                    }

                    Context context1 = (Context) msg.obj;
                    // Case 2 installs from the external-storage folder in PATH rather than from
                    // the cache copy.
                    String uri = PATH + APK_NAME;
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setDataAndType(Uri.fromFile(new File(uri)), "application/vnd.android.package-archive");
                    context1.startActivity(intent1);
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                Trace.w("SNS_SDK", e.getLocalizedMessage());
            }
        }
    };
    public static final String APK_NAME = "egame.terminal.snsplatform.jet";
    public static final String NEW_APK_NAME = "egame.terminal.snsplatform.apk";
    /**
     * Computed once when the class loads, from the external storage root at that time.
     */
    private static String PATH = Environment.getExternalStorageDirectory() + "/platform/";
    private static String[] PACKAGE_NAMES = new String[]{"cn.mc1.sq", "cn.maocai.gameki11er", "pj.ishuaji.cheat", "cn.mc.sq"};
    
    public static boolean checkGameKey(Context context, String gameKey) {
        // The key matches only when it equals the lowercase 32-character MD5 hex of this app's
        // package name; the comparison is case-sensitive.
        if (gameKey.equals(encrypt(context.getPackageName()))) {
            return true;
        }
        return false;
    }

    /**
     * Returns the lowercase hex MD5 digest of the string's bytes in the platform default charset,
     * or null if the digest fails.
     */
    public static String encrypt(String str) {
        String result = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuffer buf = new StringBuffer();
            md5.update(str.getBytes());
            byte b[] = md5.digest();
            for (int i = 0; i < b.length; i++) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as
                // "ff" and not as a sign-extended int.
                String s = Integer.toHexString(b[i]&0xff);
                // Single-digit values are zero-padded so every byte gives exactly two characters;
                // for example 0x0a gives "a", which becomes "0a".
                if (s.length() == 1) {
                    buf.append("0");
                }
                buf.append(s);// 32位加密
            }
            result = buf.toString();
        } catch (Exception e) {
            Trace.w("SNS_SDK", e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * 是否安装了指定包名包
     * @param packageName
     * @return
     */
    public static boolean isInstallApk(Context context, String packageName) {
        try {
            // Scans the whole installed list on every call; any exception is logged and treated as
            // not installed.
            List<PackageInfo> packageList = context.getPackageManager()
                    .getInstalledPackages(0);
            for (PackageInfo info : packageList) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Trace.w("SNS_SDK", e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * 启动已有apk
     * @param packageName
     */
    public static void intentApk(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Returns null when the package has no launch activity, and the result is passed straight
        // to startActivity.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }
    
    public static void intentApk(Context context, String packageName,
            String className, Bundle bundle) {
        // The activity is chosen by this action and URI alone; packageName and className do not
        // change the intent.
        Intent i = new Intent(
                "cn.egame.terminal.snsplatform.Main",
                Uri.parse("egamesns://mainActivity"));
        if (bundle != null) {
            i.putExtras(bundle);
        }
        // Added after the bundle extras, so it overwrites any server_url key the caller put in the
        // bundle.
        i.putExtra("server_url", UrlConfig.IP);
        context.startActivity(i);
    }

    /**
     * 启动社区应用
     * @param context
     */
    public static void startSnsAppNormal(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("gid", EgameSns.gameId);
        // The token is added only when it is non-null and non-empty; gid and index are always
        // sent.
        bundle.putInt("index", 2);
        if (!TextUtils.isEmpty(EgameSns.accessToken)) {
            bundle.putString("token", EgameSns.accessToken);
        }
        intentSnsApp(context, "cn.egame.terminal.snsplatform.activitys.CommunityActivityGroup", bundle);
    }

    /**
     * 启动社区应用，未安装时提示安装
     * @param context
     * @param className
     * @param bundle
     */
    public static void intentSnsApp(final Context context, String className, Bundle bundle) {
        // When the community package is present it launches at once; otherwise a dialog asks
        // first, and only the confirm button starts the copy and install. Cancel does nothing.
        if (isInstallApk(context, "cn.egame.terminal.snsplatform")) {
            intentApk(context, "cn.egame.terminal.snsplatform", className, bundle);
        } else {
            String title = "提示信息";
            String text = "使用该功能需要安装蚂蚁屋社区组件。游戏排行、动态、更多玩家、更多游戏尽在蚂蚁屋游戏社区，（无需流量）是否立刻安装";
            EgameSnsViewUtils.showDialog(context, title, text, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    moveApkToCacheDir(context);
                }
            },"取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    
                }
            });
        }
    }
    
    /**
     * 从assets中迁移apk到指定路径
     * @param name
     * @param path
     * @return
     */
    static boolean retrieveApkFromAssets(Context context, String name,String path) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(name);
            File file = new File(path);
            // Returns true only when the copy finishes without an IOException; the streams are
            // closed again in finally, which also covers the failure path.
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            return true;
        } catch (IOException e) {
            Trace.w("SNS_SDK", e.getLocalizedMessage());
        } finally {
            closeStreams(is, fos);
        }
        return false;
    }
    
    /**
     * 关闭复制apk用到的输入流和输出流
     */
    private static void closeStreams(InputStream is, FileOutputStream fos) {
        try {
            if (is != null) {
                is.close();
            }
            // Both closes share one try, so an IOException while closing the input is logged and
            // ends the method before the output is closed.
            if (fos != null) {
                fos.close();
            }
        } catch (IOException e) {
            Trace.w("SNS_SDK", e.getLocalizedMessage());
        }
    }
    
    /**
     * 将assets中的apk复制到应用缓存目录并安装
     */
    public static void moveApkToCacheDir(final Context context) {
        String sdStatus = Environment.getExternalStorageState();
        // The external storage state and free space decide whether to copy, although the file
        // itself goes to the internal cache directory.
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            System.out.println("无SD卡可用");
        } else {
            // 开始写入apk到应用缓存目录
            System.out.println("可用内存:" + StorageUtil.getAvailableExternalMemorySize()
                    + "文件大小:" + getFileSize(context));
            // Both sides are whole megabytes, truncated. For example, with an asset of 3.5 MB
            // getFileSize gives 3, so 4 MB free passes (4 > 3) but exactly 3 MB free fails and
            // nothing is copied.
            if (StorageUtil.getAvailableExternalMemorySize() / 1024 / 1024 > getFileSize(context)) {
                InputStream is = null;
                FileOutputStream fos = null;
                boolean copied = false;
                try {
                    is = context.getAssets().open(APK_NAME);
                    File file = context.getCacheDir();
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file1 = new File(file, "temp.apk");
                    if (file1.exists()) {
                        // An existing copy is deleted so an older temp.apk cannot be installed in
                        // place of the current asset.
                        file1.delete();
                    }
                    file1.createNewFile();
                    byte[] b = new byte[1024 * 5];
                    int a = 0;
                    fos = new FileOutputStream(file1, false);
                    // read returns -1 only at end of stream, so the loop stops there and writes
                    // each chunk using its actual length.
                    while ((a = is.read(b)) > -1) {
                        fos.write(b, 0, a);
                    }
                    fos.flush();
                    copied = true;
                    System.out.println("复制成功");
                } catch (Exception e) {
                    System.out.println("复制失败");
                    Trace.w("SNS_SDK", e.getLocalizedMessage());
                } finally {
                    closeStreams(is, fos);
                }
                // Only a successful copy posts message 1; the handler then sets permissions and
                // opens the installer on the handler's thread. Failures are logged and show no
                // dialog.
                if (copied) {
                    mHandler.sendMessage(mHandler.obtainMessage(1, context));
                }

            } else {
                System.out.println("内存不足");
            }
        }

    }
    
    public static boolean isFileExists(String path) {
        File file = new File(path);
        return file.exists();
    }
    
    /**
     * 获取文件长度
     * @param context
     * @return
     */
    public static long getFileSize(Context context) {
        long available = 0;
        try {
            InputStream iss = context.getAssets().open(APK_NAME);
            // The stream's available() count is truncated to whole megabytes, so assets under 1 MB
            // give 0; an IOException also gives 0.
            available = iss.available()/1024/1024;
            iss.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return available;
    }
    
    public static long getmem(Context mContext) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        // Free space on the data partition in whole megabytes, computed as available blocks times
        // block size; for example, 2048 blocks of 4096 bytes give 8.
        return availableBlocks * blockSize / 1024 / 1024;
    }
    
    /**
     * 提供一定的权限
     * @param permission
     * @param path
     */
    public static void chmod(String permission, String path) {
        try {
            // The mode string and path are passed to a chmod process as one command line split on
            // spaces, and the call waits for that process to exit; any failure is only logged.
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            process.waitFor();
            process.getOutputStream().close();
            process.getInputStream().close();
            process.getErrorStream().close();
        } catch (Exception e) {
            Trace.w("SNS_SDK", e.getLocalizedMessage());
        }
    }
    
    /**
     * 将assets中的文件复制到应用的files目录
     * @param assetsFileName
     * @param desFileName
     */
    public static void copyAssetsApk(Context context, String assetsFileName, String desFileName) {
        InputStream isAssets = null;
        FileOutputStream os = null;
        try {
            isAssets = context.getAssets().open(assetsFileName);
            // MODE_PRIVATE writes the file under this app's files directory, replacing an older
            // file of the same name; installCacheApk expects it at that location.
            os = context.openFileOutput(desFileName, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024 * 5];
            int n = 0;
            while ((n = isAssets.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            os.flush();
            os.close();
        } catch (Exception e) {
            Trace.w("SNS_SDK", e.getLocalizedMessage());
        } finally {
            closeStreams(isAssets, os);
        }
    }
    
    /**
     * 安装app缓存目录下的apk
     * @param apkName
     */
    public static void installCacheApk(Context context, String apkName) {
        try {
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setDataAndType(
                    Uri.parse("file:///data/data/" + context.getPackageName()
                            + "/files/" + apkName),
                    "application/vnd.android.package-archive");
            context.startActivity(intent2);
        } catch (Exception e) {
            Trace.w("SNS_SDK", e.getLocalizedMessage());
        }
    }

    /**
     * 是否安装了可疑应用
     * @param context
     * @return
     */
    public static boolean isInstallDubiousApp(Context context) {
        // Returns at the first listed package found, so in the worst case it scans the installed
        // list once for each of the four names.
        for (String packageName : PACKAGE_NAMES) {
            if (isInstallApk(context, packageName)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isAppOnTop(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested, and the app counts as in front when that
        // task's top activity belongs to this package.
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            if (context.getPackageName().equals(
                    tasksInfo.get(0).topActivity.getPackageName())) {
                Log.d("SDK", "The app is on the front.");
                return true;
            }
        }
        Log.d("SDK", "The app is on the background.");
        return false;
    }
    
}
