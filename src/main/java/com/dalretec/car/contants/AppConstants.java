/*
 * Holds app-wide constants: page size, the server public key, push ids, verification-code timing,
 * order-state codes, database settings and local directories. Directory values are computed once
 * during class initialisation. Some directories are created on disk as a side effect, and many
 * names are aliases that hold the very same path string. Upload host and path come from system
 * properties, falling back to the built-in defaults.
 */
package com.dalretec.car.contants;

import java.io.File;

import org.xutils.x;

/**
 * AppConstants
 * 全局常量
 * The directories are read from x.app(), so this class must first be used after x.Ext.init
 * (RabbitCarAppaction.onCreate).
 */
public class AppConstants {

    /***************************接口*******************************/
    //每页条数
    public static final int PAGE_LIMIT = 10;
    //服务器RSA公钥
    public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCvxG3HX/Brv1gNyJHXD/ZATwk1YJk2Nx/b2mi3QJrUiaMK6hCrgKpd9GKaXGkGYh0MVNSe1TBzZyITB29R4k9iyW6NR40v3shM6CCcBLLyKlyxU8/S8sMqM/ZmPPrhzG9kjlEBE15c7eexmD3yM0/VdDSol95q4UEKA5+ySDdsfwIDAQAB";
    //极光推送registrationId，MyReceiver注册成功时写入，三者同值
    public static String registrationId = "";
    /**
     * Mutable statics, shared by every screen for the life of the process and empty until written.
     */
    public static String pushId = "";
    public static String ACC_LEVEL = "";

    /***************************验证码*******************************/
    //验证码倒计时60秒
    public static final long VERIFY_CODE_COUNTDOWN = 60000;
    /**
     * Tick of the countdown: 60000 / 1000 gives 60 ticks of one second.
     */
    public static final long VERIFY_CODE_INTERVAL = 1000;

    /***************************订单状态*******************************/
    //[0]全部 [1]待付款 [2]待发货 [3]待收货 [4]待确认 [5]待评价 [6]已完成
    public static final String[] orderStates = {"7", "1", "2", "3", "4", "5", "6"};

    /***************************数据库*******************************/
    public static final String DB_NAME = "car.db";
    public static final int DB_VERSION = 1;

    /***************************本地目录*******************************/
    private static final String FILES_DIR = x.app().getFilesDir().getAbsolutePath();
    //缓存根目录：清除缓存与缓存大小用同一目录
    public static final String CACHE_DIR = x.app().getCacheDir().getAbsolutePath();
    /**
     * Alias of CACHE_DIR, so clearing or sizing the cache through either name touches the same
     * directory.
     */
    public static final String CACHE_PATH = CACHE_DIR;
    public static final String imageCacheDir = CACHE_DIR + "/image";
    public static final String dataCacheDir = CACHE_DIR + "/data";
    public static final String DB_DIR = FILES_DIR + "/db";
    //安装包下载目录
    public static final String apkDir = mkdirs(FILES_DIR + "/apk/");
    //拍照、裁剪临时目录
    public static final String CAMERA_PATH = mkdirs(FILES_DIR + "/camera/");
    /**
     * Four aliases of CAMERA_PATH; every one ends in a slash and points to the one camera
     * directory.
     */
    public static final String tempDir = CAMERA_PATH;
    public static final String PIC_DIR = CAMERA_PATH;
    public static final String LOCAL_IMAGE_DIR = CAMERA_PATH;
    public static final String IMAGE_PATH = CAMERA_PATH;
    //压缩图片目录（无结尾/）
    public static final String IMAGE_DIR = mkdirs(FILES_DIR + "/image");
    public static final String imageDir = IMAGE_DIR;

    /***************************图片上传*******************************/
    //上传文件访问域名
    public static final String IMAGE_HOST = System.getProperty("car.upload.host", "https://img.carservice.example");
    public static final String UPLOAD_HOST = IMAGE_HOST;
    public static final String FILE_BASE_URL = IMAGE_HOST;
    //上传保存路径
    public static final String UPLOAD_PATH = System.getProperty("car.upload.path", "/app/upload/");
    public static final String UPLOAD_URL = UPLOAD_PATH;
    public static final String uploadDir = UPLOAD_PATH;
    public static final String IDCARD_UPLOAD_PATH = UPLOAD_PATH;

    /**
     * The code writes into these directories without creating them.
     */
    private static String mkdirs(String path) {
        // The boolean result is ignored, so an existing directory or a failed create both return
        // the path unchanged.
        new File(path).mkdirs();
        return path;
    }
}
