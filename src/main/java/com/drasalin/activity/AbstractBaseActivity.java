/*
 * Base activity that builds every screen through a fixed template in onCreate and gives subclasses
 * shared services through overridable hooks. onCreate registers an in-app receiver for
 * ACTION_COMMON and a system receiver for JPush notification intents, and onDestroy unregisters
 * both. doWithLogin and onActivityResult share loginDoCode so an action can resume after the login
 * screen returns. initMultiFragment and switchFragment share the fragment array and the visible
 * index. PhotoPicker starts camera or gallery activities, and their results come back through
 * onActivityResult, which saves them to the cache directory.
 */
package com.drasalin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.drasalin.common.BaseApplication;
import com.drasalin.common.ZSharedPreferences;
import com.drasalin.util.PopUtil;
import com.jalbetia.taihe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 界面基类：模板方法建界面，登录后执行、全局广播、推送、多 Fragment 切换、选照片
 * <p>
 * 应用内广播（LocalBroadcastManager）：ACTION_COMMON 为普通广播，标识在 EXTRA_IDENTIFY_CODE，
 * 所有打开的界面都会收到；ACTION_LOGIN / ACTION_LOGOUT 为登录、退出，供需要刷新的页面（如 Fragment）监听。
 */
public abstract class AbstractBaseActivity extends Activity implements View.OnClickListener {

    /**
     * Only sendLoginBroadcast and sendLogoutBroadcast use these two actions. This class registers
     * no receiver for them, so any page that needs to refresh must register its own.
     */
    public static final String ACTION_LOGIN = "com.drasalin.action.LOGIN";
    public static final String ACTION_LOGOUT = "com.drasalin.action.LOGOUT";
    /**
     * The only in-app action this class listens for itself. Every open subclass instance, the
     * sender included, receives it.
     */
    public static final String ACTION_COMMON = "com.drasalin.action.COMMON";
    public static final String EXTRA_IDENTIFY_CODE = "identify_code";

    /**
     * These request codes tell the three startActivityForResult callers apart in onActivityResult.
     * They must stay distinct from each other and from any codes a subclass uses.
     */
    private static final int REQUEST_LOGIN = 9001;
    private static final int REQUEST_CAMERA = 9002;
    private static final int REQUEST_PHOTO = 9003;

    /**
     * Set to this at the start of onCreate and null before that. inflate, the broadcast senders
     * and getZSharedPreferences all depend on it.
     */
    protected Context context;

    protected FragmentStackManager fragmentStackManager;

    /**
     * Stays null until initPhotoPicker is called. While it is null, camera and gallery results are
     * dropped in onActivityResult.
     */
    protected PhotoPicker photoPicker;

    /** 等待登录的操作标识 */
    private String loginDoCode;

    /**
     * Filled by initMultiFragment. currentFragmentIndex is the index of the one fragment that is
     * not hidden.
     */
    private Fragment[] multiFragments;
    private int currentFragmentIndex;

    /** 普通广播 */
    private final BroadcastReceiver commonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Passes the whole intent so a subclass can read extras copied from a bundle. The
            // identify code is null if the sender put none.
            onCommonBroadcastReceive(intent, intent.getStringExtra(EXTRA_IDENTIFY_CODE));
        }
    };

    /** 推送，界面在时（onCreate 到 onDestroy）一直注册：前台是别的界面或 app 在后台时也收得到 */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String title = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            // The filter admits only the received and opened actions, so anything that is not
            // "opened" is a received notification. Only that case also carries the content type.
            if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                onNotificationOpened(title, content, extras);
            } else {
                onNotificationReceived(title, content, extras, intent.getStringExtra(JPushInterface.EXTRA_CONTENT_TYPE));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before inflate, which uses context to obtain the LayoutInflater.
        context = this;
        fragmentStackManager = new FragmentStackManager();
        LocalBroadcastManager.getInstance(this).registerReceiver(commonReceiver, new IntentFilter(ACTION_COMMON));
        IntentFilter filter = new IntentFilter(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        filter.addAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33. From that version the receiver is
        // registered as not exported, and older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, filter);
        }

        // The outer layout is set as the content first. initBaseView can then place the main
        // layout into it before initView looks up views, and listeners are attached before
        // initValue fills in data.
        View parentView = inflate(inflateBaseLayoutId());
        setContentView(parentView);
        initBaseView(parentView);
        initView(parentView);
        setListener();
        initValue();
    }

    @Override
    protected void onDestroy() {
        // Mirrors both registrations in onCreate. If either call is left out, the receiver stays
        // registered after the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commonReceiver);
        unregisterReceiver(pushReceiver);
        super.onDestroy();
    }

    /** 外层布局，默认就是主布局 */
    protected int inflateBaseLayoutId() {
        // By default the outer layout is the main layout, so a single-layout subclass overrides
        // only inflateMainLayoutId. A subclass with a wrapper layout overrides this method and
        // initBaseView.
        return inflateMainLayoutId();
    }

    /** 外层布局的初始化，主布局由子类放入 */
    protected void initBaseView(View parentView) {
    }

    protected abstract int inflateMainLayoutId();

    /** view 为外层布局 */
    protected abstract void initView(View view);

    protected abstract void setListener();

    protected abstract void initValue();

    protected View inflate(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public BaseApplication getMyApplication() {
        return (BaseApplication) getApplication();
    }

    public ZSharedPreferences getZSharedPreferences() {
        return ZSharedPreferences.getInstance(context);
    }

    public boolean isLoggedIn() {
        return getMyApplication().isLoggedIn();
    }

    /**
     * 需要登录的操作：已登录立即 afterLogin(code)；否则打开登录界面，
     * 登录成功返回后 afterLogin(code)，未登录返回则 cancelLogin(code)
     */
    protected void doWithLogin(String code) {
        // If the user is already logged in, afterLogin runs at once. Otherwise the code is stored
        // and the login activity is started for a result.
        if (isLoggedIn()) {
            afterLogin(code);
        } else {
            // Only one pending code is kept. A second call before the login screen returns
            // overwrites the first.
            loginDoCode = code;
            startActivityForResult(new Intent(context, getMyApplication().getLoginClass()), REQUEST_LOGIN);
        }
    }

    protected void afterLogin(String loginDoCode) {
    }

    protected void cancelLogin(String loginDoCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by the real login state rather than resultCode. A login screen that
        // finishes without RESULT_OK still leads to afterLogin if the user did log in.
        if (requestCode == REQUEST_LOGIN) {
            if (isLoggedIn()) {
                afterLogin(loginDoCode);
            } else {
                cancelLogin(loginDoCode);
            }
        } else if ((requestCode == REQUEST_CAMERA || requestCode == REQUEST_PHOTO)
                && resultCode == RESULT_OK && data != null && photoPicker != null) {
            photoPicker.onResult(requestCode, data);
        }
    }

    /** 打开登录界面（可在子线程调用） */
    public void jumpToLogin() {
        // runOnUiThread lets this method be called from a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Started without a request code, so neither afterLogin nor cancelLogin follows
                // this jump.
                startActivity(new Intent(context, getMyApplication().getLoginClass()));
            }
        });
    }

    public void sendLoginBroadcast() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGIN));
    }

    public void sendLogoutBroadcast() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGOUT));
    }

    public void sendCommonBroadcast(String identifyCode) {
        sendCommonBroadcast(identifyCode, null);
    }

    /** bundle 放入 intent 的 extras */
    public void sendCommonBroadcast(String identifyCode, Bundle bundle) {
        Intent intent = new Intent(ACTION_COMMON);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Put after the bundle extras, so an EXTRA_IDENTIFY_CODE inside the bundle is overwritten
        // by the identifyCode argument.
        intent.putExtra(EXTRA_IDENTIFY_CODE, identifyCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** 收到 sendCommonBroadcast 发出的广播 */
    public void onCommonBroadcastReceive(Intent intent, String identifyCode) {
    }

    /** 前台时收到通知 */
    public void onNotificationReceived(String title, String content, String extras, String contentType) {
    }

    /** 前台时用户点开通知 */
    public void onNotificationOpened(String title, String content, String extras) {
    }

    /** 询问后退出应用 */
    protected void exitApp() {
        // Only the positive button acts, finishing every activity tracked by the application's
        // ActivityStack. The negative button just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(R.string.drasalin_exit_app)
                .setNegativeButton(R.string.drasalin_cancel, null)
                .setPositiveButton(R.string.drasalin_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getMyApplication().getActivityStack().exitApp();
                    }
                })
                .show();
    }

    /** 把多个 Fragment 加入容器，标签依次为 "0"、"1"…，先显示第一个 */
    protected void initMultiFragment(int containerId, Fragment[] fragments) {
        // Example with three fragments: all three are added with tags "0", "1" and "2". Fragments
        // 1 and 2 are hidden in the same transaction, so only fragment 0 is shown.
        multiFragments = fragments;
        currentFragmentIndex = 0;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], String.valueOf(i));
            if (i != 0) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    /** 显示 initMultiFragment 中下标为 index 的 Fragment */
    public void switchFragment(int index) {
        // A request for the visible index does nothing. Otherwise the current fragment is hidden
        // and the target is shown, and index must be a valid position in the array given to
        // initMultiFragment.
        if (index == currentFragmentIndex) {
            return;
        }
        getFragmentManager().beginTransaction()
                .hide(multiFragments[currentFragmentIndex])
                .show(multiFragments[index])
                .commit();
        currentFragmentIndex = index;
    }

    /** 全屏查看一张图片 */
    public void jumpToPhotoViewActivity(String imagePath, int defaultRes) {
        // Wraps the single path in a one-element list and opens the viewer at position 0.
        ArrayList<String> list = new ArrayList<>();
        list.add(imagePath);
        jumpToPhotoViewActivity(list, defaultRes, 0);
    }

    /** 全屏查看多张图片，从 position 开始；defaultRes 为加载中、失败时的图 */
    public void jumpToPhotoViewActivity(ArrayList<String> imagePaths, int defaultRes, int position) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // These keys are the ones PhotoViewActivity reads in its onCreate.
        intent.putStringArrayListExtra(PhotoViewActivity.EXTRA_IMAGE_LIST, imagePaths);
        intent.putExtra(PhotoViewActivity.EXTRA_DEFAULT_RES, defaultRes);
        intent.putExtra(PhotoViewActivity.EXTRA_POSITION, position);
        startActivity(intent);
    }

    protected void initPhotoPicker() {
        photoPicker = new PhotoPicker();
    }

    /** 选好的照片（本地文件路径） */
    protected void onPhotoPickerReturn(String imagePath) {
    }

    /**
     * 界面内的 Fragment 栈，返回键先出栈
     */
    public class FragmentStackManager {

        /**
         * addToBackStack(null) lets the back key remove this fragment again before the activity
         * itself is closed.
         */
        public void addFragment(int containerId, Fragment fragment) {
            getFragmentManager().beginTransaction()
                    .add(containerId, fragment)
                    .addToBackStack(null)
                    .commit();
        }

        public void popFragment() {
            // popBackStack only schedules the pop, so the fragment is removed on a later pass of
            // the main thread.
            getFragmentManager().popBackStack();
        }
    }

    /**
     * 拍照或从相册选图，保存到缓存目录后回调 onPhotoPickerReturn
     */
    public class PhotoPicker {

        public void openCameraAndCrop() {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }

        public void openPhotoAndCrop() {
            // The picked image comes back as a content Uri in data.getData(), which onResult reads
            // through the ContentResolver.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
        }

        private void onResult(int requestCode, Intent data) {
            // The timestamp in the name makes each pick write a new file under getCacheDir().
            File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (requestCode == REQUEST_CAMERA) {
                    // 相机未指定输出文件时返回缩略图
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                } else {
                    // Gallery branch: the bytes behind the returned Uri are copied into the cache
                    // file unchanged.
                    try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                        byte[] buffer = new byte[8192];
                        int length;
                        // The copy uses an 8 KB buffer and stops when read returns 0 or -1.
                        while ((length = in.read(buffer)) > 0) {
                            out.write(buffer, 0, length);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception on either path ends here: PopUtil.toast is called with the failure
                // string and onPhotoPickerReturn is not called.
                PopUtil.toast(context, R.string.drasalin_photo_failure);
                return;
            }
            // Reached only after the file was written and its streams were closed by
            // try-with-resources.
            onPhotoPickerReturn(file.getAbsolutePath());
        }
    }
}
