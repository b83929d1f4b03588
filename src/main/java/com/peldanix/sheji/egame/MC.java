/*
 * Runs the game's only view: a background thread updates the current screen, draws it into an
 * 800x480 off-screen bitmap and stretches that bitmap onto the SurfaceView at MID.SJ_SW by
 * MID.SJ_SH, about every 50 ms. The int canvasIndex names the current screen, and the same value
 * picks which object run updates, which object render draws and where onTouchEvent forwards a
 * touch, so changing screens means setting canvasIndex once that screen's objects exist. initGame
 * builds those objects in four groups keyed by screen ids, and the menu group also loads saved
 * progress through read. Touch positions are scaled into the 800x480 space and kept per pointer id
 * in the static tx, ty and touched arrays.
 */
package com.peldanix.sheji.egame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * run executes on the thread the constructor starts, while onTouchEvent runs on the UI thread, so
 * both threads read and write canvasIndex, zan and the touch arrays.
 */
public class MC extends  SurfaceView implements Runnable{
    /**
     * Screen ids stored in canvasIndex and switched on by run, render and onTouchEvent; GAME_MENU,
     * GAME_SHEZHI, GAME and GAME_WIN also key the object groups that initGame builds.
     */
    public static final int GAME_MENU=10,GAME_SHEZHI=11,GAME_XUANGUAN=12,GAME_MOSHI=13,GAME_JIANGSHIXUANGUAN=14;
    public static final int GAME_Help=15,GAME_LoadIng=16,GAME_Load=5,GAME_About=17,GAME_ShangCheng=18;
    public static final int GAME=20,GAME_WIN=22,GAME_SHIBAI=23,GAME_SHENG=24,GAME_SHOP=21;
    public static Context context;
    /**
     * Raw pixel coordinates of the last pointer handled by onTouchEvent, cut to whole numbers and
     * not scaled to the 800x480 space.
     */
    static float x, y;
    /**
     * Holds MoShi_GuoGuan or MoShi_JiangShi; run uses it to pick the background track, and only in
     * MoShi_GuoGuan does the boss update and, at Level 3, get drawn.
     */
    public static int Game_MoShi;
    public static final int MoShi_GuoGuan=0,MoShi_JiangShi=1;
    /**
     * Last position of each pointer in 800x480 space, indexed by pointer id, so these arrays hold
     * ids 0 to 9.
     */
    public static int[] tx = new int[10];
    public static int[] ty = new int[10];
    /**
     * Per pointer id, true from a down on the GAME screen until that pointer's up or a cancel.
     */
    public static boolean[] touched = new boolean[10];
    public static int Level;//关卡
    public static int SmallLevel;
    private Paint paint = new Paint();
    Path mPath = new Path();
    Matrix matrix = new Matrix();
    /**
     * mPath is built from RADIUS once in the constructor, so changing RADIUS later does not resize
     * the clip circle.
     */
    int RADIUS = 70;
    float FACTOR = 1.5f;
    ShangCheng shangCheng;
    Load load;
    Loading loading;
    UI ui;
    Help help;
    About about;
    XuanGuan xuanGuan;
    JiangShiXuanGuan jiangShiXuanGuan;
    Shop shop;
    GuoGuan guoGuan;
    ShiBai shiBai;
    Player player;
    Map map;
    BossManager bossManager;
    WjZiDanManager wjZiDanManager;
    ZhaDanManager zhaDanManager;
    DjManager djManager;
    JiangShiXueManager jiangShiXueManager;
    GuaiManager guaiManager;
    TXManager txManager;
    ZheDangManager zheDangManager;
    DaoJuTxManager daoJuTxManager;
    ZBuf zBuf;
    MoShi moShi;
    ZanTing zanTing;
    SheZhi sheZhi;
    MID mid;
    Music music;
    Music1 music1;
    Random random;
    protected float score_sx;
    protected float score_sy;
    SurfaceHolder holder;
    /**
     * Every screen draws into buf through buf_g at KF_SW by KF_SH; run then copies buf to the
     * surface at device size.
     */
    Bitmap buf;
    Canvas buf_g;
    private PaintFlagsDrawFilter pfd;
    Menu menu;
    /**
     * While true, run skips all GAME updates; the GAME_MENU group of initGame resets it to false.
     */
    boolean ShiBaiJiFei;
    /**
     * Pause flag: while set, run updates only zanTing, render draws it over the scene and GAME
     * touches go to it.
     */
    boolean zan;
    /**
     * Current screen id; starts at GAME_Load.
     */
    int canvasIndex;
    /**
     * Fixed design size. On a 1280x720 surface the buffer is stretched 1.6 times across and 1.5
     * times down, and touches are divided by the same factors.
     */
    public static final int  KF_SW = 800, KF_SH = 480;

    /**
     * Order matters: buf must exist before anything draws, the menu group and saved data are
     * loaded before canvasIndex is set, and the thread starts last so run finds those objects
     * built.
     */
    public MC(Context context, MID mid) {
        super(context);
        // context is static, so each new MC replaces the value every other user of MC.context
        // sees.
        this.context = context;
        this.mid=mid;
        holder = this.getHolder();
        this.setFocusable(true);
        this.setKeepScreenOn(true);
        buf = Bitmap.createBitmap(KF_SW, KF_SH, Bitmap.Config.ARGB_8888);
        buf_g = new Canvas(buf);
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        MID.mid.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The circle radius and the 1.5x scale are used for the sniper scope view in render.
        mPath.addCircle(0,0,RADIUS,Path.Direction.CW);
        matrix.setScale(FACTOR,FACTOR);
        // Applied to buf_g on every render, so scaled bitmaps drawn there are filtered and
        // anti-aliased.
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        // Level and SmallLevel are static and start at 1 for every new MC.
        Level=1;SmallLevel=1;
        load=new Load();
        initBitmap();
        initGame(GAME_MENU);
        initSound();
        // The first frame run draws is the load screen.
        canvasIndex=GAME_Load;
        // 设置
        setFocusable(true);
        setFocusableInTouchMode(true);
        new Thread(this).start();
    }

    /**
     * Builds one group of objects per id; the id only selects a group and does not change
     * canvasIndex. run's GAME branch uses objects from the GAME_SHEZHI, GAME and GAME_WIN groups,
     * so all three must be built before canvasIndex becomes GAME, or each frame throws and is
     * skipped.
     */
    public void initGame(int id) {
        switch (id) {
            case GAME_MENU:{
                ShiBaiJiFei=false;
                music1=new Music1();
                sheZhi=new SheZhi();
                help=new Help();
                about=new About();
                shangCheng=new ShangCheng();
                shop=new Shop(this);
                menu=new Menu();
                moShi=new MoShi();
                xuanGuan=new XuanGuan(this);
                jiangShiXuanGuan=new JiangShiXuanGuan(this);
                loading=new Loading();
                // read writes into shop, xuanGuan and jiangShiXuanGuan, so it must stay after they
                // are created above.
                read();

            }break;
            // Objects for the pause, win and fail screens, the boss and the shared Random.
            case GAME_SHEZHI:{
                bossManager=new BossManager();
                random=new Random();
                zanTing=new ZanTing();
                guoGuan=new GuoGuan();
                shiBai=new ShiBai();
            }break;
            // Music, map, player and the level's object managers; built anew on each call, so
            // calling this group again starts from fresh objects.
            case GAME:{
                music=new Music(this);
                map=new Map(this);
                player=new Player(this);
                guaiManager=new GuaiManager();
                zheDangManager=new ZheDangManager();
                txManager=new TXManager();
                daoJuTxManager=new DaoJuTxManager();
            }break;
            // Bullet, bomb, blood and item managers, zBuf and the in-game UI.
            case GAME_WIN:{
                wjZiDanManager=new WjZiDanManager();
                zhaDanManager=new ZhaDanManager();
                jiangShiXueManager=new JiangShiXueManager();
                djManager=new DjManager();
                zBuf=new ZBuf();
                ui=new UI(this);
            }break;
            default:
                break;
        }
    }

    public void initBitmap() {
    }

    public void initSound() {
    }

    /**
     * Copies saved progress into the shop and both stage selectors through CunChu.getPreference,
     * which returns an int for each key. Flags are only ever set to true here, never cleared, so
     * calling read again cannot relock a stage or weapon.
     */
    public void read() {
        // mid.one decides how the ammo arrays are filled: 0 keeps Shop's values, 1 takes the
        // stored counts, and any other value leaves the arrays untouched.
        mid.one=CunChu.getPreference(mid,"one");
        for (int i = 0; i < shop.JiQiangZiDanShu.length; i++) {
            if (mid.one==0){
                shop.JiQiangZiDanShu[i] = Shop.JiQiangZiDanShu[i];
            }else if (mid.one==1){
                // Both branches together give the stored count itself: a nonzero value is copied
                // and 0 gives 0.
                if (CunChu.getPreference(mid,"JiQiangZiDanShu"+i)!=0){
                    shop.JiQiangZiDanShu[i] = CunChu.getPreference(mid,"JiQiangZiDanShu"+i);
                }else {
                    shop.JiQiangZiDanShu[i]=0;
                }

            }
        }
        for (int i = 0; i < shop.ShouQiangZiDanShu.length; i++) {
            if (mid.one==0){
                shop.ShouQiangZiDanShu[i] = Shop.ShouQiangZiDanShu[i];
            }else if (mid.one==1){
                if (CunChu.getPreference(mid,"ShouQiangZiDanShu"+i)!=0){
                    shop.ShouQiangZiDanShu[i] = CunChu.getPreference(mid,"ShouQiangZiDanShu"+i);
                }else {
                    shop.ShouQiangZiDanShu[i]=0;
                }
            }

        }
        for (int i = 0; i < shop.ShouLeiZiDanShu.length; i++) {
            if (mid.one==0){
                shop.ShouLeiZiDanShu[i] = Shop.ShouLeiZiDanShu[i];
            }else if (mid.one==1){
                if (CunChu.getPreference(mid,"ShouLeiZiDanShu"+i)!=0){
                    shop.ShouLeiZiDanShu[i] = CunChu.getPreference(mid,"ShouLeiZiDanShu"+i);
                }else {
                    shop.ShouLeiZiDanShu[i]=0;
                }
            }
        }
        // With jihuo equal to 1, every stage in all four level arrays of xuanGuan and both arrays
        // of jiangShiXuanGuan is unlocked before the per-stage keys are read.
        Cun.jihuo=CunChu.getPreference(mid,"jihuo");
        if (Cun.jihuo==1){

            for (int i = 0; i <xuanGuan.YiGuanJieSuo.length ; i++) {
                if (!xuanGuan.YiGuanJieSuo[i]){
                    xuanGuan.YiGuanJieSuo[i]=true;
                }
            }
            for (int i = 0; i <xuanGuan.ErGuanJieSuo.length ; i++) {
                if (!xuanGuan.ErGuanJieSuo[i]){
                    xuanGuan.ErGuanJieSuo[i]=true;
                }
            }
            for (int i = 0; i <xuanGuan.SanGuanJieSuo.length ; i++) {
                if (!xuanGuan.SanGuanJieSuo[i]){
                    xuanGuan.SanGuanJieSuo[i]=true;
                }
            }
            for (int i = 0; i <xuanGuan.SiGuanJieSuo.length ; i++) {
                if (!xuanGuan.SiGuanJieSuo[i]){
                    xuanGuan.SiGuanJieSuo[i]=true;
                }
            }

            for (int i = 0; i <jiangShiXuanGuan.YiGuanJieSuo.length ; i++) {
                if (!jiangShiXuanGuan.YiGuanJieSuo[i]){
                    jiangShiXuanGuan.YiGuanJieSuo[i]=true;
                }
            }
            for (int i = 0; i <jiangShiXuanGuan.ErGuanJieSuo.length ; i++) {
                if (!jiangShiXuanGuan.ErGuanJieSuo[i]){
                    jiangShiXuanGuan.ErGuanJieSuo[i]=true;
                }
            }
        }
        // A stored 0 leaves the coin total Shop started with; only a nonzero value replaces it.
        if (CunChu.getPreference(mid,"jinbiShu")!=0){
            shop.JinQian=CunChu.getPreference(mid,"jinbiShu");
        }
        // Per-stage values are copied into Cun under the same names as their keys.
        Cun.yi_yi=CunChu.getPreference(mid,"yi_yi");
        Cun.yi_er=CunChu.getPreference(mid,"yi_er");
        Cun.yi_san=CunChu.getPreference(mid,"yi_san");
        Cun.yi_si=CunChu.getPreference(mid,"yi_si");
        Cun.yi_wu=CunChu.getPreference(mid,"yi_wu");

        Cun.er_yi=CunChu.getPreference(mid,"er_yi");
        Cun.er_er=CunChu.getPreference(mid,"er_er");
        Cun.er_san=CunChu.getPreference(mid,"er_san");
        Cun.er_si=CunChu.getPreference(mid,"er_si");
        Cun.er_wu=CunChu.getPreference(mid,"er_wu");

        Cun.san_yi=CunChu.getPreference(mid,"san_yi");
        Cun.san_er=CunChu.getPreference(mid,"san_er");
        Cun.san_san=CunChu.getPreference(mid,"san_san");
        Cun.san_si=CunChu.getPreference(mid,"san_si");
        Cun.san_wu=CunChu.getPreference(mid,"san_wu");

        Cun.si_yi=CunChu.getPreference(mid,"si_yi");
        Cun.si_er=CunChu.getPreference(mid,"si_er");
        Cun.si_san=CunChu.getPreference(mid,"si_san");
        Cun.si_si=CunChu.getPreference(mid,"si_si");
        Cun.si_wu=CunChu.getPreference(mid,"si_wu");

        Cun.ShengHuayi_yi=CunChu.getPreference(mid,"ShengHuayi_yi");
        Cun.ShengHuayi_er=CunChu.getPreference(mid,"ShengHuayi_er");
        Cun.ShengHuayi_san=CunChu.getPreference(mid,"ShengHuayi_san");
        Cun.ShengHuayi_si=CunChu.getPreference(mid,"ShengHuayi_si");
        Cun.ShengHuayi_wu=CunChu.getPreference(mid,"ShengHuayi_wu");

        Cun.ShengHuaer_yi=CunChu.getPreference(mid,"ShengHuaer_yi");
        Cun.ShengHuaer_er=CunChu.getPreference(mid,"ShengHuaer_er");
        Cun.ShengHuaer_san=CunChu.getPreference(mid,"ShengHuaer_san");
        Cun.ShengHuaer_si=CunChu.getPreference(mid,"ShengHuaer_si");
        Cun.ShengHuaer_wu=CunChu.getPreference(mid,"ShengHuaer_wu");

        //读取数据存档
        if (CunChu.getPreference(mid,"xiaoLevel1_2")!=0){
            // Key xiaoLevelA_B unlocks index B-1 of level A's array, so xiaoLevel2_3 sets
            // ErGuanJieSuo[2]; no key here sets YiGuanJieSuo[0].
            xuanGuan.YiGuanJieSuo[1]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel1_3")!=0){
            xuanGuan.YiGuanJieSuo[2]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel1_4")!=0){
            // Index 3 of the first level needs jihuo equal to 1 as well as its own key.
            if (Cun.jihuo==1){
                xuanGuan.YiGuanJieSuo[3]=true;
            }
        }
        if (CunChu.getPreference(mid,"xiaoLevel1_5")!=0){
            xuanGuan.YiGuanJieSuo[4]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel2_1")!=0){
            xuanGuan.ErGuanJieSuo[0]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel2_2")!=0){
            xuanGuan.ErGuanJieSuo[1]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel2_3")!=0){
            xuanGuan.ErGuanJieSuo[2]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel2_4")!=0){
            xuanGuan.ErGuanJieSuo[3]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel2_5")!=0){
            xuanGuan.ErGuanJieSuo[4]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel3_1")!=0){
            xuanGuan.SanGuanJieSuo[0]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel3_2")!=0){
            xuanGuan.SanGuanJieSuo[1]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel3_3")!=0){
            xuanGuan.SanGuanJieSuo[2]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel3_4")!=0){
            xuanGuan.SanGuanJieSuo[3]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel3_5")!=0){
            xuanGuan.SanGuanJieSuo[4]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel4_1")!=0){
            xuanGuan.SiGuanJieSuo[0]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel4_2")!=0){
            xuanGuan.SiGuanJieSuo[1]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel4_3")!=0){
            xuanGuan.SiGuanJieSuo[2]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel4_4")!=0){
            xuanGuan.SiGuanJieSuo[3]=true;
        }
        if (CunChu.getPreference(mid,"xiaoLevel4_5")!=0){
            xuanGuan.SiGuanJieSuo[4]=true;
        }
        if (CunChu.getPreference(mid,"ShengHuaxiaoLevel1_2")!=0){
            // Same pattern for the second mode: ShengHuaxiaoLevelA_B unlocks index B-1 of
            // jiangShiXuanGuan's level A array.
            jiangShiXuanGuan.YiGuanJieSuo[1]=true;
        }
        if (CunChu.getPreference(mid,"ShengHuaxiaoLevel1_3")!=0){
            jiangShiXuanGuan.YiGuanJieSuo[2]=true;
        }
        if (CunChu.getPreference(mid,"ShengHuaxiaoLevel1_4")!=0){
            jiangShiXuanGuan.YiGuanJieSuo[3]=true;
        }
        if (CunChu.getPreference(mid,"ShengHuaxiaoLevel1_5")!=0){
            jiangShiXuanGuan.YiGuanJieSuo[4]=true;
        }
        if (CunChu.getPreference(mid,"ShengHuaxiaoLevel2_1")!=0){
            jiangShiXuanGuan.ErGuanJieSuo[0]=true;
        }
        if (CunChu.getPreference(mid,"ShengHuaxiaoLevel2_2")!=0){
            jiangShiXuanGuan.ErGuanJieSuo[1]=true;
        }
        if (CunChu.getPreference(mid,"ShengHuaxiaoLevel2_3")!=0){
            jiangShiXuanGuan.ErGuanJieSuo[2]=true;
        }
        if (CunChu.getPreference(mid,"ShengHuaxiaoLevel2_4")!=0){
            jiangShiXuanGuan.ErGuanJieSuo[3]=true;
        }
        if (CunChu.getPreference(mid,"ShengHuaxiaoLevel2_5")!=0){
            jiangShiXuanGuan.ErGuanJieSuo[4]=true;
        }
        // Weapon keys must equal exactly 1, unlike stage keys, which accept any nonzero value;
        // JiQiangN unlocks JiQiangJieSuo[N] and no key here touches index 0.
        if (CunChu.getPreference(mid,"JiQiang1")==1){
            shop.JiQiangJieSuo[1]=true;
        }
        if (CunChu.getPreference(mid,"JiQiang2")==1){
            shop.JiQiangJieSuo[2]=true;
        }
        if (CunChu.getPreference(mid,"JiQiang3")==1){
            shop.JiQiangJieSuo[3]=true;
        }
        if (CunChu.getPreference(mid,"JiQiang4")==1){
            shop.JiQiangJieSuo[4]=true;
        }
        if (CunChu.getPreference(mid,"JiQiang5")==1){
            shop.JiQiangJieSuo[5]=true;
        }
        if (CunChu.getPreference(mid,"JiQiang6")==1){
            shop.JiQiangJieSuo[6]=true;
        }
        if (CunChu.getPreference(mid,"JiQiang7")==1){
            shop.JiQiangJieSuo[7]=true;
        }
        if (CunChu.getPreference(mid,"JiQiang8")==1){
            shop.JiQiangJieSuo[8]=true;
        }
        if (CunChu.getPreference(mid,"ShouQiang1")==1){
            shop.ShouQiangJieSuo[1]=true;
        }
        if (CunChu.getPreference(mid,"ShouQiang2")==1){
            shop.ShouQiangJieSuo[2]=true;
        }
        // ShanGuang unlocks index 1 of LeiJieSuo.
        if (CunChu.getPreference(mid,"ShanGuang")==1){
            shop.LeiJieSuo[1]=true;
        }
    }

    /**
     * Fills gc with black, then draws the current screen into buf_g whatever gc is; run passes
     * buf_g, so the fill clears the buffer each frame. Within a screen, later calls are drawn on
     * top of earlier ones.
     */
    public void render(final Canvas gc) {
        paint.setColor(Color.BLACK);
        gc.drawRect(0, 0, KF_SW, KF_SH, paint);
        buf_g.setDrawFilter(pfd);
        switch (canvasIndex) {
            case GAME_Load:{
                load.render(buf_g,paint);
            }break;
            case GAME_LoadIng:{
                loading.render(buf_g,paint);
            }break;
            case GAME_SHEZHI:{
                sheZhi.render(buf_g,paint);
            }break;
            case GAME_Help:{
                help.render(buf_g,paint);
            }break;
            case GAME_About:{
                about.render(buf_g,paint);
            }break;
            case GAME_MENU:{
                menu.render(buf_g,paint);
            }break;
            case GAME_XUANGUAN:{
                xuanGuan.render(buf_g,this);
            }break;
            case GAME_MOSHI:{
                moShi.render(buf_g,paint);
            }break;
            case GAME_JIANGSHIXUANGUAN:{
                jiangShiXuanGuan.render(buf_g,this);
            }break;
            case GAME:{
                // Layer order for play: map, zBuf and items, the optional scope, then blood,
                // bombs, boss, item effects, player, player bullets, UI and the pause overlay on
                // top.
                map.render(buf_g,this);
                // The save is paired with the restore below so the scope's translate and clip
                // affect nothing drawn afterwards.
                buf_g.save();
                zBuf.onDraw(buf_g,this,paint);
                djManager.render(buf_g,paint);
                // 狙击枪开镜时在准星处画放大镜
                if (shop.ZhuangBeiJiQiang==7&&player.Status==Player.JiQiang) {
                    if (player.JiQiangShiJiao==Player.DiYi){
                        // Moves the origin so the 70-radius circle in mPath is centred at (cx+20,
                        // cy+10), where cx and cy are the crosshair position plus its offset: a
                        // crosshair at (300,200) gives a circle centred at (320,210).
                        buf_g.translate(player.zhunxinghuaX+player.zhunxingvx-RADIUS+90,player.zhunxinghuaY+player.zhunxingvy-RADIUS+80);
                        buf_g.clipPath(mPath);
                        // Adds (-20-1.5cx, -50-1.5cy), for a total offset of (-0.5cx, -40-0.5cy);
                        // with the 1.5 scale in matrix, buffer point p lands at 1.5p plus that
                        // offset. For a crosshair at (300,200) the offset is (-150,-140), so scene
                        // point (300,200) lands at (300,160).
                        buf_g.translate(RADIUS-(player.zhunxinghuaX+player.zhunxingvx)*FACTOR-90,RADIUS-(player.zhunxinghuaY+player.zhunxingvy)*FACTOR-120);
                        // buf is drawn into itself, so only the layers already drawn this frame
                        // (map, zBuf and items) appear magnified inside the circle.
                        buf_g.drawBitmap(buf,matrix,paint);
                    }
                }
                buf_g.restore();
                jiangShiXueManager.render(buf_g,paint);
                zhaDanManager.render(buf_g,paint);
                // The boss is drawn only in MoShi_GuoGuan mode on Level 3.
                if (Game_MoShi==MoShi_GuoGuan){
                    if (Level==3){
                        bossManager.render(buf_g,paint);
                    }
                }
                daoJuTxManager.render(buf_g,paint);
                player.render(buf_g,paint,this);
                wjZiDanManager.render(buf_g,paint);
                ui.render(buf_g,paint,this);
                // Pause overlay is drawn last so it covers the whole scene.
                if (zan) {
                    zanTing.render(buf_g,paint);
                }

            }break;
            case GAME_ShangCheng:{
                shangCheng.render(buf_g,paint);
            }
            break;
            case GAME_SHOP:{
                shop.render(buf_g,paint);
            }break;
            case GAME_WIN:{
                guoGuan.render(buf_g,paint,this);
            }break;
            case GAME_SHIBAI:{
                shiBai.render(buf_g,paint,this);
            }break;
            default:
                break;
        }
    }
    @Override
    public void run() {
        while (true) {
            try {
                // Start time of the frame, used for the sleep at the end.
                long st = System.currentTimeMillis();
                switch (canvasIndex) {
                    case GAME:{
                        // While paused, only the pause screen updates; the scene stays as it was.
                        if (zan) {
                            zanTing.upDate(this);
                        }else {
                            // While ShiBaiJiFei is set no game object updates, but render still
                            // draws the frozen scene.
                            if (!ShiBaiJiFei){
                                if (Game_MoShi==MoShi_GuoGuan){
                                    // The boss updates in level mode on every Level, but render
                                    // draws it only when Level is 3.
                                    bossManager.upDate(this);
                                }
                                map.upDate();
                                zBuf.upDate(this);
                                player.upDate(this);
                                wjZiDanManager.upDate(this);
                                zhaDanManager.upDate(this);

                                daoJuTxManager.upDate();
                                jiangShiXueManager.upDate(this);
                                ui.upDate();
                                djManager.upDate(this);
                                // start is called every frame while music is on. Calling it again
                                // on a playing player changes nothing. zan is read again: a pause
                                // tapped during this frame has stopped the music already.
                                if (sheZhi.yinyue && !zan){
                                    if (Game_MoShi==MoShi_GuoGuan){
                                        Music.ZhanYiBjMediaPlayer.start();
                                    }else if (Game_MoShi==MoShi_JiangShi){
                                        Music.shengHuaBjMediaPlayer.start();
                                    }
                                }
                            }

                        }
                    }break;
                    // A stopped MediaPlayer must be prepared again before start, so the track is
                    // stopped and prepared here, ready for the next game; prepare can throw, which
                    // the catch below handles.
                    case GAME_WIN:{
                        guoGuan.upDate(this);
                        if (Game_MoShi==MoShi_GuoGuan) {
                            if (Music.ZhanYiBjMediaPlayer.isPlaying()) {
                                Music.ZhanYiBjMediaPlayer.stop();
                                Music.ZhanYiBjMediaPlayer.prepare();
                            }
                        }else if (Game_MoShi==MoShi_JiangShi) {
                            if (Music.shengHuaBjMediaPlayer.isPlaying()) {
                                Music.shengHuaBjMediaPlayer.stop();
                                Music.shengHuaBjMediaPlayer.prepare();
                            }
                        }
                    }break;
                    case GAME_SHIBAI:{
                        shiBai.upDate(this);
                        if (Game_MoShi==MoShi_GuoGuan) {
                            if (Music.ZhanYiBjMediaPlayer.isPlaying()) {
                                Music.ZhanYiBjMediaPlayer.stop();
                                Music.ZhanYiBjMediaPlayer.prepare();
                            }
                        }else if (Game_MoShi==MoShi_JiangShi) {
                            if (Music.shengHuaBjMediaPlayer.isPlaying()) {
                                Music.shengHuaBjMediaPlayer.stop();
                                Music.shengHuaBjMediaPlayer.prepare();
                            }
                        }
                    }break;
                    // Shop music is started every frame while music is enabled; leaving for a
                    // stage selector or the mode screen stops it.
                    case GAME_SHOP:{
                        shop.upDate();
                        if (sheZhi.yinyue){
                            Music1.zhuangBeiMediaPlayer.start();
                        }
                    }break;
                    case GAME_MENU:{
                        menu.upDate();
                    }break;
                    case GAME_Load:{
                        load.upDate(this);
                    }break;
                    case GAME_LoadIng:{
                        loading.upDate(this);
                    }break;
                    case GAME_SHEZHI:{
                        sheZhi.upDate();
                    }break;
                    // The selector screens stop and prepare the shop track so it can be started
                    // again later.
                    case GAME_XUANGUAN:{
                        xuanGuan.upDate(this);
                        if (Music1.zhuangBeiMediaPlayer.isPlaying()){
                            Music1.zhuangBeiMediaPlayer.stop();
                            Music1.zhuangBeiMediaPlayer.prepare();
                        }
                    }break;
                    case GAME_MOSHI:{
                        if (Music1.zhuangBeiMediaPlayer.isPlaying()){
                            Music1.zhuangBeiMediaPlayer.stop();
                            Music1.zhuangBeiMediaPlayer.prepare();
                        }
                    }break;
                    case GAME_JIANGSHIXUANGUAN:{
                        jiangShiXuanGuan.upDate(this);
                        if (Music1.zhuangBeiMediaPlayer.isPlaying()){
                            Music1.zhuangBeiMediaPlayer.stop();
                            Music1.zhuangBeiMediaPlayer.prepare();
                        }
                    }break;
                }
                // Passing buf_g makes render's black fill and its drawing go to the same buffer.
                render(buf_g);
                // lockCanvas returns null while the surface is not available; that frame is
                // dropped rather than posted.
                Canvas c = this.holder.lockCanvas(null);
                if (c != null) {
                    // Stretches the whole 800x480 buffer to the device size given by MID.SJ_SW and
                    // MID.SJ_SH.
                    c.drawBitmap(this.buf, null, new Rect(0, 0, MID.SJ_SW, MID.SJ_SH), new Paint());
                    holder.unlockCanvasAndPost(c);
                }
                long et = System.currentTimeMillis();
                // Caps the loop at about 20 frames a second: 18 ms of work gives a 32 ms sleep,
                // and 60 ms gives none.
                if (et - st < 50) {
                    Thread.sleep(50 - et + st);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        float downX = event.getX();
        float downY = event.getY();
        // downX and downY come from the first pointer and use float math: on a 1600-wide surface,
        // x 800 becomes 400.
        downX = downX * KF_SW / MID.SJ_SW;
        downY = downY * KF_SH / MID.SJ_SH;
        for (int i = 0; i < event.getPointerCount(); i++)
        {
            x = (int)event.getX(i);
            y = (int)event.getY(i);
            MC.tx[event.getPointerId(i)] = (int)x;
            MC.ty[event.getPointerId(i)] = (int)y;
            // Integer math, so remainders drop: on a 1280-wide surface, raw x 641 gives
            // 641*800/1280 = 400.
            MC.tx[event.getPointerId(i)] = MC.tx[event.getPointerId(i)] * KF_SW / MID.SJ_SW;
            MC.ty[event.getPointerId(i)] = MC.ty[event.getPointerId(i)] * KF_SH / MID.SJ_SH;
        }

        int action = event.getAction();
        int tmpi=event.getPointerId(0);
        // With more than one pointer, bits 8 to 15 of the action give the index of the pointer
        // that went down or up; touched is kept by that pointer's id.
        if (event.getPointerCount()>1) {tmpi=event.getPointerId((action&0xFF00)>>8);}

        // Low byte of the action: 0 down, 1 up, 2 move, 3 cancel, and 5 and 6 for a further
        // pointer going down or up.
        int code=action&0xFF;
        // 多点的按下/抬起当作普通的按下/抬起处理
        if (code < 7  && code > 4) {code -= 5;}
        // Menu-type screens get the first pointer's scaled point, while the others read positions
        // from the raw event or from tx and ty.
        if(code == 0)
        {
            switch(canvasIndex)
            {
                case GAME_MENU://游戏menu画面
                {
                    menu.OnTouch(downX,downY,event,this);
                }
                break;
                case GAME_ShangCheng:
                {
                    shangCheng.TouchDown(downX,downY,this);
                }
                break;
                case GAME_XUANGUAN:
                {
                    xuanGuan.touchDown(this,downX,downY);
                }
                break;
                case GAME_MOSHI:
                {
                    moShi.OnTouch(downX,downY,event,this);
                }
                break;
                case GAME_JIANGSHIXUANGUAN:
                {
                    jiangShiXuanGuan.touchDown(this,downX,downY);
                }
                break;
                case GAME_SHOP:
                {
                    shop.TouchDown(downX,downY,this);
                }break;
                case GAME_Help:
                {
                    help.onTouchEventDown(event,this);
                }break;
                case GAME_About:
                {
                    about.onTouchEventDown(event,this);
                }break;
                case GAME_SHEZHI:
                {
                    sheZhi.onTouchDown(event,this);
                }break;
                case GAME:
                {
                    // Marks the pointer whose down this is, before the event goes to the pause
                    // screen or the player.
                    touched[tmpi]=true;
                    if (zan){zanTing.onTouchEvent(event,this);}else {
                        player.penDown(this);
                        ui.onTouchEvent(event,this);
                    }
                }break;
                case GAME_WIN:
                {
                    guoGuan.onTouchEvent(event,this);
                }break;
                case GAME_SHIBAI:
                {
                    shiBai.onTouchEvent(event,this);
                }break;
            }
        }
        // Moves reach only the screens listed here; the others ignore them.
        if(code == 2)
        {
            switch(canvasIndex)
            {
                case GAME_SHEZHI:
                {
                    sheZhi.onTouchMove(event,this);
                }break;
                case GAME_XUANGUAN:
                {
                    xuanGuan.touchMove(downX,downY);
                }
                break;
                case GAME_JIANGSHIXUANGUAN:
                {
                    jiangShiXuanGuan.touchMove(downX,downY);
                }break;
                case GAME_SHOP:
                {
                    shop.TouchMove(downX,downY);
                }break;
                case GAME:{
                    if (zan){zanTing.onTouchEvent(event,this);}else {
                        player.penMove();
                    }
                }
                break;
                case GAME_WIN:
                {
                    guoGuan.onTouchEvent(event,this);
                }break;
                case GAME_SHIBAI:
                {
                    shiBai.onTouchEvent(event,this);
                }break;

            }
        }
        // Ups, including a further pointer lifting, since code 6 becomes 1 above.
        if(code == 1)
        {
            switch(canvasIndex)
            {
                case GAME:
                {
                    touched[tmpi]=false;
                    // A count of 1 means the last finger is lifting, so every flag is cleared and
                    // none can stay set after the gesture ends.
                    if (event.getPointerCount()==1){
                        for (int i = 0; i <tx.length ; i++) {
                            touched[i]=false;
                        }
                    }
                    if (zan){zanTing.onTouchEvent(event,this);}
                    // Also while paused: the pause press went down on the aim area too.
                    player.penUp();
                }
                break;

                case GAME_MENU:
                {
                    menu.OnTouch(downX,downY,event,this);
                }
                break;
                case GAME_XUANGUAN:
                {
                    xuanGuan.touchUp(downX,downY,this);
                }
                break;
                case GAME_JIANGSHIXUANGUAN:
                {
                    jiangShiXuanGuan.touchUp(downX,downY,this);
                }break;
                case GAME_MOSHI:
                {
                  moShi.OnTouch(downX,downY,event,this);
                }
                break;
                case GAME_SHOP:
                {
                    shop.TouchUp(downX,downY,this);
                }break;
                case GAME_SHEZHI:
                {
                    sheZhi.onTouchUp(event,this);
                }break;
                case GAME_WIN:
                {
                    guoGuan.onTouchEvent(event,this);
                }break;
                case GAME_SHIBAI:
                {
                    shiBai.onTouchEvent(event,this);
                }break;
            }
        }
        if(code == 3)
        {
            // A cancel clears the flags whatever the current screen, since no up will follow.
            touched[tmpi]=false;
            if (event.getPointerCount()==1){
                for (int i = 0; i <tx.length ; i++) {
                    touched[i]=false;
                }
            }
        }
        // Returning true for every event keeps the view receiving the rest of each gesture.
        return true;
    }
}
