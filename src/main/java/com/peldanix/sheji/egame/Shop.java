/*
 * Runs the weapon shop screen: it loads the shop art, draws a vertical carousel of items for one
 * of three categories, and lets the player unlock items, buy ammunition and choose the equipped
 * item, charging the shared static balance JinQian and persisting through Tools.SaveMoney and
 * CunChu.setPreference. upDate advances the per-tick animation (sliding bars, card scaling,
 * carousel scroll) and render draws the resulting state, so upDate is expected to run between
 * frames. TouchDown plays sounds and arms pressed-button frames, TouchMove turns a vertical swipe
 * into a one-step change of game_moshi, and TouchUp performs the purchases, equipping and
 * navigation. The SMSListener callbacks react to billing results by fee name, adding balance,
 * unlocking levels on other screens or restoring player HP.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.widget.Toast;

import cn.game189.sms.SMSListener;

public class Shop implements SMSListener{
/**
 * The billing callbacks compare feeName against these strings with equals to pick their branch.
 */
public String 激活 = "jihuo";
public String 复活 = "fuhuo";
public String 金币2000 = "jinbi2000";
public String 金币4000 = "jinbi4000";
public String 金币8000 = "jinbi8000";
/**
 * Pressed-state frame indices, 0 or 1: TouchDown sets BuyWuQiFi and ZhuangBeiFi to 1, TouchUp puts
 * them back to 0, and render uses them to pick the button image.
 */
int BuyWuQiFi;
int ZhuangBeiFi;
/**
 * ZhuangBeiJiQiang, ZhuangBeiLei and ZhuangBeiShouQiang hold the index last equipped in each
 * category, written in TouchUp.
 */
int ZhuangBeiJiQiang;
int ZhuangBeiLei;
int ZhuangBeiShouQiang;
int MaiJinBiFi;
int ChangeT;
MC mc;
Bitmap shopBjBitmap;
Bitmap wuqijieshaoBitmap;
Bitmap jinbiBitmap;
Bitmap backBitmap;
Bitmap tiaozhanBitmap;
Bitmap zidanBitmap;
Bitmap maizidanBitmap;
Bitmap gangBitmap;
Bitmap suoBitmap;
Bitmap qianBitmap;
Bitmap shangBitmap;
Bitmap xiaBitmap;
/**
 * Ten copies of the same frame image; render only reads indices below geshu.
 */
Bitmap[] kuangBitmap = new Bitmap[10];
Bitmap[] DaJiQiangBitmap = new Bitmap[9];
Bitmap[] DaShouQiangBitmap = new Bitmap[3];
Bitmap[] DaShouLeiBitmap = new Bitmap[2];
public static final int JianJu = 80;
/**
 * Card top positions, sized from the static geshu, which is already 9 here because static fields
 * are set before instance fields; the shown code only ever sets geshu to 9, 3 or 2, so nine slots
 * cover every category.
 */
int[] y = new int[geshu];
/**
 * Base scroll step per tick; some upDate branches add 2 for fuwuqi and 6 for shoulei.
 */
public static final int SuDu = 3;
/**
 * up and down mark a running scroll; TouchMove ignores swipes while either is set. vy is the swipe
 * displacement, move_t and pen_t count move events within one gesture.
 */
boolean up;
float vy;
int move_t;
int pen_t;
boolean down;
float downY;
float ob;
int shangY;
int xiaY;
/**
 * Cards ease by 0.04 per tick between 0.8 and 1, so a newly selected card grows from 0.8 to full
 * size in five ticks.
 */
public final double MOSHI_VSX = 0.04;
double[] moshi_sx = new double[geshu];
/**
 * Item count of the active category; static, so it is shared by every Shop and bounds game_moshi
 * in TouchMove.
 */
public static int geshu = 9;
/**
 * Index of the card drawn last, over the others; upDate copies game_moshi into it.
 */
int top;
/**
 * Selected item index in the active category; it indexes both the carousel and every stat table
 * below.
 */
int game_moshi;
public static final int MaiWuQiX = 370;
public static final int MaiWuQiY = 330;
public static final int MaiZiDanY = 380;
Bitmap[] buyBitmap = new Bitmap[2];
Bitmap[] buyZiDanBitmaps = new Bitmap[2];
Bitmap[] zhuwuqiBitmaps = new Bitmap[2];
Bitmap[] fuwuqiBitmaps = new Bitmap[2];
Bitmap[] shouleiBitmaps = new Bitmap[2];
Bitmap[] zhuangBeiBitmaps = new Bitmap[2];
Bitmap[] maiJinBitmaps = new Bitmap[6];
/**
 * Shared static balance; smsOK adds to it through mc.shop.
 */
static int JinQian;
/**
 * Per-item tables indexed by game_moshi: JiQiang* have 9 entries, ShouQiang* 3 and ShouLei* 2,
 * matching the geshu each category button sets. GongJi sets how many icons render draws, XieDai
 * caps the ammo count, ZiDanQian is one batch's price, GouMaiShu what a batch adds and Qian the
 * unlock price.
 */
public static final int[] JiQiangGongJi = {1,2,3,4,4,5,8,6,10};
public static final int[] JiQiangXieDai = {300,400,400,400,450,500,600,150,600};
public static final int[] JiQiangZiDanQian = {200,300,400,500,600,300,400,600,600};
public static final int[] JiQiangQian = {300,2000,3000,5000,6500,8000,9500,13000,25000};
public static final int[] JiQiangGouMaiShu = {30,30,30,30,40,40,40,20,50};
public static final int[] JiQiangZiDan = {30,30,30,30,40,40,40,10,50};
/**
 * Current ammo count per item, raised by purchases in TouchUp.
 */
public static int[] JiQiangZiDanShu = {30,30,30,30,30,30,30,10,30};//显示炮弹的数量
public static final int[] ShouQiangGongJi = {2,4,6};
public static final int[] ShouQiangXieDai = {800,800,1000};
public static final int[] ShouQiangZiDanQian = {200,300,400};
public static final int[] ShouQiangQian = {1500,1500,3000};
public static final int[] ShouQiangGouMaiShu = {30,40,50};
public static final int[] ShouQiangZiDan = {15,20,25};
/**
 * Declared final, but only the array reference is fixed; TouchUp still changes its elements, as it
 * does for ShouLeiZiDanShu.
 */
public static final int[] ShouQiangZiDanShu = {30,30,30};
public static final int[] ShouLeiGongJi = {5,0};
public static final int[] ShouLeiXieDai = {10,10};
public static final int[] ShouLeiZiDanQian = {200,200};
public static final int[] ShouLeiQian = {300,1000};
public static final int[] ShouLeiGouMaiShu = {1,1};
public static final int[] ShouLeiZiDanShu = {5,10};
/**
 * Unlock flags per item; the constructor unlocks index 0 of each category.
 */
boolean[] JiQiangJieSuo = new boolean[9];//主武器
boolean[] ShouQiangJieSuo = new boolean[3];//副武器
boolean[] LeiJieSuo = new boolean[2];//雷
/**
 * Start positions: card 0 at 260 and each further card JianJu (80) lower.
 */
public int[] chushiY = {260,340,420,500,580,660,740,820,900};
boolean[] JiQiangZhuangBei = new boolean[9];
boolean[] ShouQiangZhuangBei = new boolean[3];
boolean[] ShouLeiZhuangBei = new boolean[2];
public Shop(MC _mc)
{
mc = _mc;
// Resets the static balance to 1000 every time a Shop is built, which every reader of JinQian
// sees.
JinQian = 1000;
shopBjBitmap = Tools.createBitmapByStreamJpg("shopbj","Shop/");
wuqijieshaoBitmap = Tools.createBitmapByStreamPng("wuqijieshao", "Shop/");
jinbiBitmap = Tools.createBitmapByStreamPng("jinbitu", "Shop/");
backBitmap = Tools.createBitmapByStreamPng("back", "Image/");
tiaozhanBitmap = Tools.createBitmapByStreamPng("tiaozhan", "Shop/");
zidanBitmap = Tools.createBitmapByStreamPng("zidan", "Shop/");
maizidanBitmap = Tools.createBitmapByStreamPng("maizidan", "Shop/");
gangBitmap = Tools.createBitmapByStreamPng("xiegang", "Shop/");
suoBitmap = Tools.createBitmapByStreamPng("suo", "Shop/");
qianBitmap = Tools.createBitmapByStreamPng("qian", "Shop/");
for(int i=0;i<kuangBitmap.length;i++)//框的图片
{
kuangBitmap[i] = Tools.createBitmapByStreamPng("qiangkuang", "Shop/");
}
for(int i=0;i<buyBitmap.length;i++)//购买枪的图片
{
buyBitmap[i] = Tools.createBitmapByStreamPng("goumai"+i, "Shop/");	
}
for(int i=0;i<buyZiDanBitmaps.length;i++)//购买子弹的图片
{
buyZiDanBitmaps[i] = Tools.createBitmapByStreamPng("goumaizidan"+i, "Shop/");	
}
for(int i=0;i<zhuwuqiBitmaps.length;i++)//主武器按钮
{
zhuwuqiBitmaps[i] = Tools.createBitmapByStreamPng("zhuwuqi"+i, "Shop/");	
}
for(int i=0;i<fuwuqiBitmaps.length;i++)//副武器按钮
{
fuwuqiBitmaps[i] = Tools.createBitmapByStreamPng("fuwuqi"+i, "Shop/");	
}
for(int i=0;i<shouleiBitmaps.length;i++)//手雷武器按钮
{
shouleiBitmaps[i] = Tools.createBitmapByStreamPng("shoulei"+i, "Shop/");	
}
for(int i=0;i<zhuangBeiBitmaps.length;i++)//装备按钮
{
zhuangBeiBitmaps[i] = Tools.createBitmapByStreamPng("zhuangbei"+i, "Shop/");	
}
for(int i=0;i<DaJiQiangBitmap.length;i++)//主武器
{
DaJiQiangBitmap[i] = Tools.createBitmapByStreamPng("dajiqiang"+i, "Shop/");	
}
for(int i=0;i<DaShouQiangBitmap.length;i++)//副武器
{
DaShouQiangBitmap[i] = Tools.createBitmapByStreamPng("dashouqiang"+i, "Shop/");	
}
for(int i=0;i<DaShouLeiBitmap.length;i++)//雷
{
DaShouLeiBitmap[i] = Tools.createBitmapByStreamPng("dashoulei"+i, "Shop/");	
}
for(int i=0;i<maiJinBitmaps.length;i++)//买金币按钮
{
maiJinBitmaps[i] = Tools.createBitmapByStreamPng("maijinbi"+i,"Shop/");	
}
shangBitmap= Tools.createBitmapByStreamPng("shang","Shop/");
xiaBitmap= Tools.createBitmapByStreamPng("xia","Shop/");
// The top bar starts fully above the screen and the bottom bar fully below the 480-pixel height;
// upDate slides both into place.
shangY = -shangBitmap.getHeight();
xiaY = 480+xiaBitmap.getHeight();
JiQiangJieSuo[0] = true;
ShouQiangJieSuo[0] = true;
LeiJieSuo[0] = true;
JiQiangZhuangBei[0] = true;
ShouQiangZhuangBei[0] = true;
ShouLeiZhuangBei[0] = true;
// Each category button press later leaves exactly one of these three flags true, just as this
// start state does.
zhuwuqi = true;
shoulei = false;
fuwuqi = false;
// Covers the first geshu cards, giving card 0 full scale and the rest 0.8.
for(int i=0;i<geshu;i++)
{
y[i] = chushiY[i];
if(i==0)
{
moshi_sx[i] = 1;
}
else
{
moshi_sx[i] = 0.8;
}
}
top = 0;
game_moshi = 0;
}
int[] MaiJinBiFs = {0,0,0,0,1,1,1,1};
/**
 * Draws background, balance, category buttons, carousel, the detail panel for game_moshi, the
 * sliding bars and the coin button, in that order.
 */
public void render(Canvas canvas,Paint paint)
{
canvas.drawBitmap(shopBjBitmap, 0, 0, paint);
canvas.drawBitmap(wuqijieshaoBitmap,5,95 , paint);
canvas.drawBitmap(jinbiBitmap, 132,68 , paint);
paint.setColor(Color.WHITE);
paint.setTextSize(30);
canvas.drawText(JinQian+"", 200, 100, paint);
// The active category's button is drawn with frame 1, the others with frame 0.
if(zhuwuqi)
{
canvas.drawBitmap(zhuwuqiBitmaps[1],400+5, 180, paint);
}else
{
canvas.drawBitmap(zhuwuqiBitmaps[0],400+5, 180, paint);
}
if(fuwuqi)
{
canvas.drawBitmap(fuwuqiBitmaps[1],400+5, 180+52, paint);
}else
{
canvas.drawBitmap(fuwuqiBitmaps[0],400+5, 180+52, paint);
}
if(shoulei)
{
canvas.drawBitmap(shouleiBitmaps[1],400+5, 180+106, paint);
}else
{
canvas.drawBitmap(shouleiBitmaps[0],400+5, 180+106, paint);
}
// Cards are drawn from the last index down to 0, skipping top, and the top card follows the loop
// so the selected card overlaps its neighbours.
for(int i=geshu-1;i>=0;i--)
{
if(i!=top)
{
// Frames are centred on x = 800 minus half the frame width; item images use a scale 0.2 smaller
// than their frame so they sit inside it.
Tools.paintRTImage(canvas, kuangBitmap[Math.abs(i)], 800-kuangBitmap[0].getWidth()/2,y[Math.abs(i)],0, moshi_sx[i], moshi_sx[i], paint);
if(zhuwuqi)
{
Tools.paintRTImage(canvas, DaJiQiangBitmap[Math.abs(i)], 800-kuangBitmap[0].getWidth()/2,y[Math.abs(i)],0, moshi_sx[i]-0.2, moshi_sx[i]-0.2, paint);
// Draws the lock image at the position of every locked item's card.
for(int j=0;j<JiQiangJieSuo.length;j++)
{
if(!JiQiangJieSuo[j])
{
Tools.paintRTImage(canvas, suoBitmap, 800-kuangBitmap[0].getWidth()/2,y[Math.abs(j)],0, moshi_sx[j], moshi_sx[j], paint);
}
}
}else if(fuwuqi)
{
Tools.paintRTImage(canvas, DaShouQiangBitmap[Math.abs(i)], 800-kuangBitmap[0].getWidth()/2,y[Math.abs(i)],0, moshi_sx[i]-0.2, moshi_sx[i]-0.2, paint);
for(int j=0;j<ShouQiangJieSuo.length;j++)
{
if(!ShouQiangJieSuo[j])
{
Tools.paintRTImage(canvas, suoBitmap, 800-kuangBitmap[0].getWidth()/2,y[Math.abs(j)],0, moshi_sx[j], moshi_sx[j], paint);
}
}
}else if(shoulei)
{
Tools.paintRTImage(canvas, DaShouLeiBitmap[Math.abs(i)], 800-kuangBitmap[0].getWidth()/2,y[Math.abs(i)],0, moshi_sx[i]-0.2f, moshi_sx[i]-0.2f, paint);
for(int j=0;j<LeiJieSuo.length;j++)
{
if(!LeiJieSuo[j])
{
Tools.paintRTImage(canvas, suoBitmap, 800-kuangBitmap[0].getWidth()/2,y[Math.abs(j)],0, moshi_sx[j], moshi_sx[j], paint);
}
}
}
}
}
Tools.paintRTImage(canvas, kuangBitmap[top], 800-kuangBitmap[0].getWidth()/2,y[top],0,moshi_sx[top], moshi_sx[top], paint);
if(zhuwuqi)
{
Tools.paintRTImage(canvas, DaJiQiangBitmap[top], 800-kuangBitmap[0].getWidth()/2,y[top],0,moshi_sx[top]-0.2, moshi_sx[top]-0.2, paint);	
// Lock check uses game_moshi, which equals top once upDate has run.
if(!JiQiangJieSuo[game_moshi])
{
Tools.paintRTImage(canvas, suoBitmap, 800-kuangBitmap[0].getWidth()/2,y[top],0,moshi_sx[top], moshi_sx[top], paint);	
}
}else if(fuwuqi)
{
Tools.paintRTImage(canvas, DaShouQiangBitmap[top], 800-kuangBitmap[0].getWidth()/2,y[top],0,moshi_sx[top]-0.2, moshi_sx[top]-0.2, paint);		
if(!ShouQiangJieSuo[game_moshi])
{
Tools.paintRTImage(canvas, suoBitmap, 800-kuangBitmap[0].getWidth()/2,y[top],0,moshi_sx[top], moshi_sx[top], paint);	
}
}else if(shoulei)
{
Tools.paintRTImage(canvas, DaShouLeiBitmap[top], 800-kuangBitmap[0].getWidth()/2,y[top],0,moshi_sx[top]-0.2f, moshi_sx[top]-0.2f, paint);	
if(!LeiJieSuo[game_moshi])
{
Tools.paintRTImage(canvas, suoBitmap, 800-kuangBitmap[0].getWidth()/2,y[top],0,moshi_sx[top], moshi_sx[top], paint);	
}
}
if(zhuwuqi)
{
// One icon per attack point, 10 px apart; index 6 (attack 8) draws icons from x 100 to 170.
for(int i=0;i<JiQiangGongJi[game_moshi];i++)//攻击力
{
canvas.drawBitmap(zidanBitmap, 10+i*10+90, 310, paint);
}
canvas.drawBitmap(DaJiQiangBitmap[game_moshi],50,180, paint);//大枪
// An unlocked item shows the ammo panel (count over cap, batch price over batch size) plus the
// equip button when it is not equipped; a locked item shows the buy button and its unlock price
// instead.
if(JiQiangJieSuo[game_moshi])
{
canvas.drawBitmap(maizidanBitmap,125+10, MaiZiDanY, paint);
canvas.drawBitmap(buyZiDanBitmaps[BuyWuQiFi], MaiWuQiX, MaiZiDanY+5, paint);
if(!JiQiangZhuangBei[game_moshi])
{
canvas.drawBitmap(zhuangBeiBitmaps[ZhuangBeiFi], MaiWuQiX-20, MaiWuQiY-10, paint);
}
paint.setTextSize(20);
canvas.drawText(JiQiangZiDanShu[game_moshi]+"", 245, MaiZiDanY+20, paint);
canvas.drawBitmap(gangBitmap, 275, MaiZiDanY+2, paint);//斜杠
canvas.drawText(JiQiangXieDai[game_moshi]+"", 290, MaiZiDanY+20, paint);
canvas.drawBitmap(qianBitmap, 265, MaiZiDanY+25, paint);//钱
canvas.drawText(JiQiangZiDanQian[game_moshi]+"", 280, MaiZiDanY+40, paint);
canvas.drawBitmap(gangBitmap, 310, MaiZiDanY+25, paint);//斜杠
canvas.drawText(JiQiangGouMaiShu[game_moshi]+"", 325, MaiZiDanY+40, paint);
}else
{
canvas.drawBitmap(buyBitmap[BuyWuQiFi], MaiWuQiX, MaiWuQiY, paint);
}
paint.setTextSize(30);
if(!JiQiangJieSuo[game_moshi])
{
canvas.drawText(JiQiangQian[game_moshi]+"", 380, 175, paint);//枪的钱	
}
paint.setTextSize(20);
canvas.drawText(JiQiangZiDan[game_moshi]+"", 90+10, 310+45, paint);
canvas.drawBitmap(gangBitmap, 120, 328+10, paint);//斜杠
canvas.drawText(JiQiangXieDai[game_moshi]+"", 133, 310+45, paint);

}if(fuwuqi)
{
// Draws one icon fewer than the table value, so a value of 4 gives three icons.
for(int i=0;i<ShouQiangGongJi[game_moshi]-1;i++)
{
canvas.drawBitmap(zidanBitmap, 10+i*10+90, 310, paint);
}
canvas.drawBitmap(DaShouQiangBitmap[game_moshi],80,180, paint);
if(ShouQiangJieSuo[game_moshi])
{
canvas.drawBitmap(maizidanBitmap,125+10, MaiZiDanY, paint);
canvas.drawBitmap(buyZiDanBitmaps[BuyWuQiFi], MaiWuQiX, MaiZiDanY+5, paint);
if(!ShouQiangZhuangBei[game_moshi])
{
canvas.drawBitmap(zhuangBeiBitmaps[ZhuangBeiFi], MaiWuQiX-20, MaiWuQiY-10, paint);
}
paint.setTextSize(20);
canvas.drawText(ShouQiangZiDanShu[game_moshi]+"", 245, MaiZiDanY+20, paint);
canvas.drawBitmap(gangBitmap, 275, MaiZiDanY+2, paint);//斜杠
canvas.drawText(ShouQiangXieDai[game_moshi]+"", 290, MaiZiDanY+20, paint);
canvas.drawBitmap(qianBitmap, 265, MaiZiDanY+25, paint);//钱
canvas.drawText(ShouQiangZiDanQian[game_moshi]+"", 280, MaiZiDanY+40, paint);
canvas.drawBitmap(gangBitmap, 310, MaiZiDanY+25, paint);//斜杠
canvas.drawText(ShouQiangGouMaiShu[game_moshi]+"", 325, MaiZiDanY+40, paint);
}else
{
canvas.drawBitmap(buyBitmap[BuyWuQiFi], MaiWuQiX, MaiWuQiY, paint);
}
paint.setTextSize(30);
if(!ShouQiangJieSuo[game_moshi])
{
canvas.drawText(ShouQiangQian[game_moshi]+"", 400, 175, paint);	
}
paint.setTextSize(20);
canvas.drawText(ShouQiangZiDan[game_moshi]+"", 90+10, 310+45, paint);
canvas.drawBitmap(gangBitmap, 120, 328+10, paint);//斜杠
canvas.drawText(ShouQiangXieDai[game_moshi]+"", 133, 310+45, paint);
}
if(shoulei)
{
for(int i=0;i<ShouLeiGongJi[game_moshi];i++)//攻击力
{
canvas.drawBitmap(zidanBitmap, 10+i*10+90, 310, paint);
}
canvas.drawBitmap(DaShouLeiBitmap[game_moshi],180,180, paint);//大图
if(LeiJieSuo[game_moshi])
{
canvas.drawBitmap(maizidanBitmap,125+10, MaiZiDanY, paint);
canvas.drawBitmap(buyZiDanBitmaps[BuyWuQiFi], MaiWuQiX, MaiZiDanY+5, paint);
if(!ShouLeiZhuangBei[game_moshi])
{
canvas.drawBitmap(zhuangBeiBitmaps[ZhuangBeiFi], MaiWuQiX-20, MaiWuQiY-10, paint);
}	
paint.setTextSize(20);
canvas.drawText(ShouLeiZiDanShu[game_moshi]+"", 245, MaiZiDanY+20, paint);
canvas.drawBitmap(gangBitmap, 265, MaiZiDanY+2, paint);//斜杠
canvas.drawText(ShouLeiXieDai[game_moshi]+"", 280, MaiZiDanY+20, paint);
canvas.drawBitmap(qianBitmap, 265, MaiZiDanY+25, paint);//钱
canvas.drawText(ShouLeiZiDanQian[game_moshi]+"", 280, MaiZiDanY+40, paint);
canvas.drawBitmap(gangBitmap, 310, MaiZiDanY+25, paint);//斜杠
canvas.drawText(ShouLeiGouMaiShu[game_moshi]+"", 325, MaiZiDanY+40, paint);
}else
{
canvas.drawBitmap(buyBitmap[BuyWuQiFi], MaiWuQiX, MaiWuQiY, paint);
}
paint.setTextSize(30);
if(!LeiJieSuo[game_moshi])
{
canvas.drawText(ShouLeiQian[game_moshi]+"", 400, 175, paint);	
}
paint.setTextSize(20);
// The grenade panel's stat line shows only the XieDai value.
canvas.drawText(ShouLeiXieDai[game_moshi]+"", 90+10, 310+45, paint);
}
canvas.drawBitmap(shangBitmap,0,shangY, paint);
canvas.drawBitmap(xiaBitmap,0,xiaY, paint);
// Back and challenge buttons appear only once the bottom bar rests at 480 minus its height, the
// same test TouchUp applies before acting on them.
if(xiaY==480-xiaBitmap.getHeight())
{
canvas.drawBitmap(backBitmap,20,430, paint);
canvas.drawBitmap(tiaozhanBitmap,680,430, paint);	
}
canvas.drawBitmap(maiJinBitmaps[MaiJinBiFs[MaiJinBiFi]],10, 60, paint);
}
public void upDate()
{
// MaiJinBiFi runs 0 to 6 and wraps on reaching 7, so the coin button shows frame 0 for four ticks
// then frame 1 for three; the last MaiJinBiFs entry is never read.
MaiJinBiFi++;
if(MaiJinBiFi>=MaiJinBiFs.length-1)
{
MaiJinBiFi = 0;	
}
// Bars move 7 and 18 px per tick until clamped; the clamp makes xiaY equal exactly the value
// render and TouchUp compare against.
shangY+=7;
xiaY-=18;
if(shangY>=0)
{
shangY = 0;
}
if(xiaY<=480-xiaBitmap.getHeight())
{
xiaY = 480-xiaBitmap.getHeight();	
}
// Because top follows game_moshi here, a new selection becomes the front card on the next tick
// while its scale is still easing up.
for(int i=0;i<geshu;i++)
{
if(i==game_moshi)
{
top = game_moshi;		
moshi_sx[i] +=MOSHI_VSX;
if(moshi_sx[i]>=1)
{
moshi_sx[i] = 1;
}
}else
{
moshi_sx[i] -=MOSHI_VSX;
if(moshi_sx[i]<=0.8)
{
moshi_sx[i] = 0.8;
}
}
}
// The scroll runs once a tick and moves every card by the category's step.
if(up)
{
// For game_moshi above 0 the stop target 100 − JianJu·(game_moshi − 2) puts the selected card at
// 260: for game_moshi 3, y[0] stops at 20 and card 3 sits at 20 + 3·80 = 260.
if(game_moshi==0)
{
for(int j=0;j<y.length;j++)
{
y[j]= y[j]-SuDu;
if(y[0]<= 100)
{
y[0] = 100;
up = false;
}	
}	
}else
{
for(int j=0;j<y.length;j++)
{
// Primary items scroll 3 px per tick, secondary 5 and grenades 9; the clamp tests y[0] after each
// card moves, so the stop takes effect within the same tick.
if(zhuwuqi)
{
y[j]= y[j]-SuDu;
if(y[0]<= 100-JianJu*(game_moshi-2))
{
y[0] = 100-JianJu*(game_moshi-2);
up = false;
}	
}else if(fuwuqi)
{
y[j]= y[j]-SuDu-2;
if(y[0]<= 100-JianJu*(game_moshi-2))
{
y[0] = 100-JianJu*(game_moshi-2);
up = false;
}	
}else if(shoulei) 
{
y[j]= y[j]-SuDu-6;
if(y[0]<= 100-JianJu*(game_moshi-2))
{
y[0] = 100-JianJu*(game_moshi-2);
up = false;
}	
}
}	
}	
}
if(down)
{
// Scrolling back to index 0 ends when y[0] returns to 260, its start position.
if(game_moshi == 0)
{
for(int j=0;j<y.length;j++)
{
if(zhuwuqi)
{
y[j]= y[j]+SuDu;
if(y[0]>= 260)
{
y[0] = 260;
down = false;
}	
}else if(fuwuqi)
{
y[j]= y[j]+SuDu+2;
if(y[0]>= 260)
{
y[0] = 260;
down = false;
}		
}else if(shoulei)
{
y[j]= y[j]+SuDu+6;
if(y[0]>= 260)
{
y[0] = 260;
down = false;
}	
}
}	
}else
{
for(int j=0;j<y.length;j++)
{
// Above index 0 the down scroll steps 3 px for primary and grenade and 5 for secondary, stopping
// on the same target formula as the up scroll.
if(zhuwuqi||shoulei)
{
y[j]= y[j]+SuDu;
}else if(fuwuqi)
{
y[j]= y[j]+SuDu+2;
}
if(y[0]>= 100-JianJu*(game_moshi-2))
{
y[0] = 100-JianJu*(game_moshi-2);
down = false;
}	
}	
}		
}
// Every card keeps its JianJu spacing from y[0], which stops exactly on the target.
for(int j=1;j<y.length;j++)
{
y[j] = y[0]+JianJu*j;
}
}
/**
 * Only plays sounds, switches category and arms button frames; purchases, equipping and most
 * navigation wait for TouchUp. The parameter y hides the field, hence this.y for card positions.
 */
public void TouchDown(float x, float y, MC mc)
{
downY = y;
// Unlike the other buttons, this one changes mc.canvasIndex on press.
if(x>=10&& x<=116 && y>=60&&y<=125)
{
if(mc.sheZhi.yinxiao)
{
Music1.player(Music1.AnNiu);
}
mc.canvasIndex = MC.GAME_ShangCheng;
}
if(x> 400&&x<480&&y>180&& y<180+zhuwuqiBitmaps[0].getHeight())
{
if(mc.sheZhi.yinxiao)
{
Music1.player(Music1.AnNiu);
}
// Sets geshu to the category's item count, the upper bound TouchMove uses for game_moshi, and
// restores start positions and scales for that many cards.
geshu =9;
top = 0;
game_moshi=0;
for(int i=0;i<geshu;i++)
{
this.y[i] = chushiY[i];
if(i==0)
{
moshi_sx[i] = 1;
}
else
{
moshi_sx[i] = 0.8;
}
}
zhuwuqi = true;
shoulei = false;
fuwuqi = false;
}
if(x> 400&&x<480&&y>232&& y<232+fuwuqiBitmaps[0].getHeight())
{
if(mc.sheZhi.yinxiao)
{
Music1.player(Music1.AnNiu);
}
geshu =3;
top = 0;
game_moshi=0;
for(int i=0;i<geshu;i++)
{
this.y[i] = chushiY[i];
if(i==0)
{
moshi_sx[i] = 1;
}
else
{
moshi_sx[i] = 0.8;
}
}
fuwuqi = true;
shoulei = false;
zhuwuqi = false;
}
if(x> 400&&x<480&&y>286&& y<286+shouleiBitmaps[0].getHeight())
{
if(mc.sheZhi.yinxiao)
{
Music1.player(Music1.AnNiu);
}
geshu =2;
top = 0;
game_moshi=0;
for(int i=0;i<geshu;i++)
{
this.y[i] = chushiY[i];
if(i==0)
{
moshi_sx[i] = 1;
}
else
{
moshi_sx[i] = 0.8;
}
}
shoulei = true;
fuwuqi = false;
zhuwuqi = false;
}
// A press on the ammo button area arms BuyWuQiFi for its pressed frame; the purchase runs on
// release.
if(x>MaiWuQiX&&x<MaiWuQiX+buyBitmap[0].getWidth()&&y>MaiZiDanY&& y<MaiZiDanY+buyBitmap[0].getHeight())
{
if(mc.sheZhi.yinxiao)
{
Music1.player(Music1.AnNiu);
}
BuyWuQiFi = 1;
}
// The equip button is armed only when the selected item is unlocked.
if(x>350&&x<450&&y>320&& y<320+zhuangBeiBitmaps[0].getHeight())
{
if(mc.sheZhi.yinxiao)
{
Music1.player(Music1.AnNiu);
}
if(zhuwuqi)
{
if(JiQiangJieSuo[game_moshi])
{
ZhuangBeiFi = 1;
}
}else if(fuwuqi)
{
if(this.ShouQiangJieSuo[game_moshi])
{
ZhuangBeiFi =1;
}
}else if(shoulei)
{
if(LeiJieSuo[game_moshi])
{
ZhuangBeiFi =1;
// In MoShi_JiangShi the grenade in slot 1 cannot be equipped. The toast explains this on press, and
// TouchUp keeps slot 0 equipped.
if(MC.Game_MoShi == MC.MoShi_JiangShi&&game_moshi==1)
{
ShouLeiZhuangBei[0] = true;
ZhuangBeiLei = 0;
Toast.makeText(MC.context, "生化模式无法装备闪光弹", Toast.LENGTH_SHORT).show();
}
}
}
}
// The unlock button is armed only when the selected item is still locked.
if(x>MaiWuQiX&&x<MaiWuQiX+buyBitmap[0].getWidth()&&y>MaiWuQiY&& y<MaiWuQiY+buyBitmap[0].getHeight())
{
if(mc.sheZhi.yinxiao)
{
Music1.player(Music1.AnNiu);
}
if(zhuwuqi)
{
if(!JiQiangJieSuo[game_moshi])
{
BuyWuQiFi = 1;
}
}else if(fuwuqi)
{
if(!ShouQiangJieSuo[game_moshi])
{
BuyWuQiFi = 1;
}
}else if(shoulei)
{
if(!LeiJieSuo[game_moshi])
{
BuyWuQiFi = 1;
}
}
}
// Challenge and back only play the sound here; TouchUp acts on them.
if(x>680&&x<800&&y>430&& y<480)
{
if(mc.sheZhi.yinxiao)
{
Music1.player(Music1.AnNiu);
}
}
if(Tools.Button((int)x, (int)y, 20, 430, backBitmap))
{
if(mc.sheZhi.yinxiao)
{
Music1.player(Music1.AnNiu);
}
}
}
/**
 * Resets the swipe counters so the next gesture can step again, clears pressed frames, then runs
 * equip, ammo purchase, unlock and navigation, each tested against the release position.
 */
public void TouchUp(float x, float y ,MC mc)
{
move_t = 0;
pen_t = 0;
vy = 0;
if(BuyWuQiFi==1)
{
BuyWuQiFi=0;
}
// Equipping needs a press that armed ZhuangBeiFi and a release inside the 350–450 equip area; the
// selected index is marked equipped and every other item in the category is cleared.
if(ZhuangBeiFi ==1)
{
ZhuangBeiFi =0;
if(zhuwuqi)
{
for(int i=0;i<JiQiangZhuangBei.length;i++)
{
if(x>350&&x<450&&y>320&& y<320+zhuangBeiBitmaps[0].getHeight())
{
if(i == game_moshi)
{
JiQiangZhuangBei[game_moshi] = true;
ZhuangBeiJiQiang = game_moshi;
}else
{
JiQiangZhuangBei[i] = false;
}
}
}	
}else if(fuwuqi)
{
for(int i=0;i<ShouQiangZhuangBei.length;i++)
{
if(x>350&&x<450&&y>320&& y<320+zhuangBeiBitmaps[0].getHeight())
{
if(i == game_moshi)
{
ShouQiangZhuangBei[game_moshi] = true;
ZhuangBeiShouQiang = game_moshi;
}else
{
ShouQiangZhuangBei[i] = false;	
}
}
}		
}else if(shoulei)
{
for(int i=0;i<ShouLeiZhuangBei.length;i++)
{
if(x>350&&x<450&&y>320&& y<320+zhuangBeiBitmaps[0].getHeight())
{
// In MoShi_GuoGuan grenades equip like other items; in MoShi_JiangShi only index 0 can be equipped
// and the other flags are left unchanged.
if(MC.Game_MoShi == MC.MoShi_GuoGuan)
{
if(i==game_moshi)
{
ShouLeiZhuangBei[game_moshi] = true;
ZhuangBeiLei = game_moshi;
}
else
{
ShouLeiZhuangBei[i] =false;
}
}else if(MC.Game_MoShi == MC.MoShi_JiangShi)
{
if(game_moshi == 0)
{
ShouLeiZhuangBei[0] = true;
ZhuangBeiLei = 0;
}
}
}
}		
}
}
// Needs the item unlocked, enough balance and a count below the cap; a batch is added, clamped to
// the cap, and the full batch price is charged. Primary index 0 at 290 of 300 with 1000 balance
// ends at 300 and 800.
if(x>MaiWuQiX&&x<MaiWuQiX+buyZiDanBitmaps[0].getWidth()&&y>MaiZiDanY&& y<MaiZiDanY+buyZiDanBitmaps[0].getHeight())
{
if(zhuwuqi)
{
if(JiQiangJieSuo[game_moshi])
{
if(JinQian>=JiQiangZiDanQian[game_moshi])
{
if(JiQiangZiDanShu[game_moshi]<JiQiangXieDai[game_moshi])
{
JiQiangZiDanShu[game_moshi]+=JiQiangGouMaiShu[game_moshi];
if(JiQiangZiDanShu[game_moshi]>=JiQiangXieDai[game_moshi])
{
JiQiangZiDanShu[game_moshi] = JiQiangXieDai[game_moshi];
}
JinQian-=JiQiangZiDanQian[game_moshi];	
Tools.SaveMoney(mc);
}
}
}
}else if(fuwuqi)
{
if(ShouQiangJieSuo[game_moshi])
{
if(JinQian>=ShouQiangZiDanQian[game_moshi])
{
if(ShouQiangZiDanShu[game_moshi]<ShouQiangXieDai[game_moshi])
{
ShouQiangZiDanShu[game_moshi]+=ShouQiangGouMaiShu[game_moshi];
if(ShouQiangZiDanShu[game_moshi]>=ShouQiangXieDai[game_moshi])
{
ShouQiangZiDanShu[game_moshi] = ShouQiangXieDai[game_moshi];
}
JinQian-=ShouQiangZiDanQian[game_moshi];	
Tools.SaveMoney(mc);
}
}	
}	
}else if(shoulei)
{
if(LeiJieSuo[game_moshi])
{
if(JinQian>=ShouLeiZiDanQian[game_moshi])
{
if(ShouLeiZiDanShu[game_moshi]<ShouLeiXieDai[game_moshi])
{
ShouLeiZiDanShu[game_moshi]+=ShouLeiGouMaiShu[game_moshi];
if(ShouLeiZiDanShu[game_moshi]>=ShouLeiXieDai[game_moshi])
{
ShouLeiZiDanShu[game_moshi] = ShouLeiXieDai[game_moshi];
}
JinQian-=ShouLeiZiDanQian[game_moshi];	
Tools.SaveMoney(mc);
}
}		
}	
}
}
// Unlocking charges the unlock price, sets the flag and saves the balance, then stores a per-index
// flag under a key named after the category and index; index 0 is unlocked from the start and has
// no key.
if(x>MaiWuQiX&&x<MaiWuQiX+buyBitmap[0].getWidth()&&y>MaiWuQiY&& y<MaiWuQiY+buyBitmap[0].getHeight())
{
if(zhuwuqi)
{
if(!JiQiangJieSuo[game_moshi])
{
if(JinQian>=JiQiangQian[game_moshi])
{
JiQiangJieSuo[game_moshi] = true;
JinQian-=JiQiangQian[game_moshi];	
Tools.SaveMoney(mc);
if(game_moshi==1)
{
Toast.makeText(MC.context, "购买成功", Toast.LENGTH_SHORT).show();
String JiQiang1 = "JiQiang1";
Cun.JiQiang1 = 1;
CunChu.setPreference(mc.mid,JiQiang1,Cun.JiQiang1);
}else if(game_moshi==2)
{
Toast.makeText(MC.context, "购买成功", Toast.LENGTH_SHORT).show();
String JiQiang2 = "JiQiang2";
Cun.JiQiang2 = 1;
CunChu.setPreference(mc.mid,JiQiang2,Cun.JiQiang2);
}else if(game_moshi==3)
{
Toast.makeText(MC.context, "购买成功", Toast.LENGTH_SHORT).show();
String JiQiang3 = "JiQiang3";
Cun.JiQiang3 = 1;
CunChu.setPreference(mc.mid,JiQiang3,Cun.JiQiang3);
}else if(game_moshi==4)
{
Toast.makeText(MC.context, "购买成功", Toast.LENGTH_SHORT).show();
String JiQiang4 = "JiQiang4";
Cun.JiQiang4 = 1;
CunChu.setPreference(mc.mid,JiQiang4,Cun.JiQiang4);
}else if(game_moshi==5)
{
Toast.makeText(MC.context, "购买成功", Toast.LENGTH_SHORT).show();
String JiQiang5 = "JiQiang5";
Cun.JiQiang5 = 1;
CunChu.setPreference(mc.mid,JiQiang5,Cun.JiQiang5);
}else if(game_moshi==6)
{
Toast.makeText(MC.context, "购买成功", Toast.LENGTH_SHORT).show();
String JiQiang6 = "JiQiang6";
Cun.JiQiang6 = 1;
CunChu.setPreference(mc.mid,JiQiang6,Cun.JiQiang6);
}else if(game_moshi==7)
{
Toast.makeText(MC.context, "购买成功", Toast.LENGTH_SHORT).show();
String JiQiang7 = "JiQiang7";
Cun.JiQiang7 = 1;
CunChu.setPreference(mc.mid,JiQiang7,Cun.JiQiang7);
}else if(game_moshi==8)
{
Toast.makeText(MC.context, "购买成功", Toast.LENGTH_SHORT).show();
String JiQiang8 = "JiQiang8";
Cun.JiQiang8 = 1;
CunChu.setPreference(mc.mid,JiQiang8,Cun.JiQiang8);
}
}
else
{
// With too little balance a toast is shown and nothing changes.
Toast.makeText(MC.context, "金钱不足", Toast.LENGTH_SHORT).show();
}	
}
}else if(fuwuqi)
{
if(!ShouQiangJieSuo[game_moshi])
{
if(JinQian>=ShouQiangQian[game_moshi])
{
ShouQiangJieSuo[game_moshi] = true;
JinQian-=ShouQiangQian[game_moshi];	
Tools.SaveMoney(mc);
if(game_moshi==1)
{
String ShouQiang1 = "ShouQiang1";
Cun.ShouQiang1 = 1;
CunChu.setPreference(mc.mid,ShouQiang1,Cun.ShouQiang1);
}else if(game_moshi==2)
{
String ShouQiang2 = "ShouQiang2";
Cun.ShouQiang2 = 1;
CunChu.setPreference(mc.mid,ShouQiang2,Cun.ShouQiang2);
}
}
else
{
Toast.makeText(MC.context, "金钱不足", Toast.LENGTH_SHORT).show();
}	
}		
}else if(shoulei)
{
if(!LeiJieSuo[game_moshi])
{
if(JinQian>=ShouLeiQian[game_moshi])
{
LeiJieSuo[game_moshi] = true;
JinQian-=ShouLeiQian[game_moshi];	
Tools.SaveMoney(mc);
// Only grenade index 1 has a stored key.
if(game_moshi==1)
{
String ShanGuang = "ShanGuang";
Cun.ShanGuang = 1;
CunChu.setPreference(mc.mid,ShanGuang,Cun.ShanGuang);
}
}
else
{
Toast.makeText(MC.context, "金钱不足", Toast.LENGTH_SHORT).show();
}
}		
}
}
// Challenge goes to a level screen chosen by MC.Game_MoShi; back sets MC.GAME_MOSHI.
if(xiaY==480-xiaBitmap.getHeight())
{
if(x>680&&x<800&&y>430&& y<480)
{
if(MC.Game_MoShi == MC.MoShi_GuoGuan)
{
mc.canvasIndex = MC.GAME_XUANGUAN;	
}else if(MC.Game_MoShi == MC.MoShi_JiangShi)
{
mc.canvasIndex = MC.GAME_JIANGSHIXUANGUAN;
}
}
if(Tools.Button((int)x, (int)y, 20, 430, backBitmap))
{
mc.canvasIndex = MC.GAME_MOSHI;	
}
}	
}
/**
 * Only moves right of 800 minus the frame width count. The first event stores ob, later ones set
 * vy to the total displacement; past 30 px the first qualifying event steps game_moshi once and
 * starts the scroll, so dragging from 300 to 340 (vy 40) selects the previous item with down set.
 * No step happens at either end of the list.
 */
public void TouchMove(float x, float y)
{
if(x>800-kuangBitmap[0].getWidth())
{
pen_t++; 
if(pen_t <= 1)
{
ob = y; 
}
else
{
vy = y - ob; 
}
if(!up&& !down)
{
if(vy>30)
{
move_t++; 		
if(move_t == 1&&game_moshi>0)
{
game_moshi--;
down =true;
}		
}	
if(vy<-30)
{
move_t++; 
if(move_t == 1&&game_moshi<geshu-1)
{
game_moshi++;
up = true;
}	
}
}
}
}
/**
 * Category flags read by render, upDate and the touch handlers to choose the tables in use.
 */
boolean zhuwuqi;
boolean shoulei; 		
boolean fuwuqi;
/**
 * Cancel and fail run the same steps: 复活 clears mc.ShiBaiJiFei and mc.zan and sets canvasIndex 23,
 * while 激活 sets canvasIndex 21.
 */
@Override
public void smsCancel(String feeName, int code) {
if(feeName.equals(复活))
{
mc.ShiBaiJiFei = false;
mc.zan = false;
mc.canvasIndex = 23;	
}
if(feeName.equals(激活))
{
mc.canvasIndex = 21;	
}
// When canvasIndex is 18 afterwards and the current player is not playing, a new MediaPlayer is
// created from R.raw.zhuangbei and started; isPlaying is called on Music1.zhuangBeiMediaPlayer, so
// it must not be null.
if(mc.canvasIndex==18)
{
if(!Music1.zhuangBeiMediaPlayer.isPlaying())
{
Music1.zhuangBeiMediaPlayer = MediaPlayer.create(MC.context, R.raw.zhuangbei);
Music1.zhuangBeiMediaPlayer.start();			
}
}
}
@Override
public void smsFail(String feeName, int code) {
if(feeName.equals(复活))
{
mc.ShiBaiJiFei = false;
mc.zan = false;
mc.canvasIndex = 23;	
}
if(feeName.equals(激活))
{
mc.canvasIndex = 21;	
}
if(mc.canvasIndex==18)
{
if(!Music1.zhuangBeiMediaPlayer.isPlaying())
{
Music1.zhuangBeiMediaPlayer = MediaPlayer.create(MC.context, R.raw.zhuangbei);
Music1.zhuangBeiMediaPlayer.start();			
}
}
}
/**
 * Each fee name has its own independent branch; unknown names change nothing.
 */
@Override
public void smsOK(String feeName) {
// Adds 3000 to the balance, stores jihuo as 1, switches to canvasIndex 21, resets the level
// screen's up and changeT, and sets every level unlock flag on both level screens.
if(feeName.equals(激活))
{
Toast.makeText(MC.context, "所有模式已开启", Toast.LENGTH_LONG).show();
mc.ShiBaiJiFei = false;
mc.shop.JinQian += 3000;
Tools.SaveMoney(mc);
Cun.jihuo = 1;
String jihuo = "jihuo";
CunChu.setPreference(mc.mid,jihuo,Cun.jihuo);
mc.canvasIndex = 21;
mc.xuanGuan.up = false;
mc.xuanGuan.changeT = 0;
for(int i=0;i<mc.xuanGuan.YiGuanJieSuo.length;i++)
{
if(!mc.xuanGuan.YiGuanJieSuo[i] )
{
mc.xuanGuan.YiGuanJieSuo[i] = true;
}	
}
for(int i=0;i<mc.xuanGuan.ErGuanJieSuo.length;i++)
{
if(!mc.xuanGuan.ErGuanJieSuo[i] )
{
mc.xuanGuan.ErGuanJieSuo[i] = true;
}	
}
for(int i=0;i<mc.xuanGuan.SanGuanJieSuo.length;i++)
{
if(!mc.xuanGuan.SanGuanJieSuo[i] )
{
mc.xuanGuan.SanGuanJieSuo[i] = true;
}	
}
for(int i=0;i<mc.xuanGuan.SiGuanJieSuo.length;i++)
{
if(!mc.xuanGuan.SiGuanJieSuo[i] )
{
mc.xuanGuan.SiGuanJieSuo[i] = true;
}	
}
for(int i=0;i<mc.jiangShiXuanGuan.YiGuanJieSuo.length;i++)
{
if(!mc.jiangShiXuanGuan.YiGuanJieSuo[i] )
{
mc.jiangShiXuanGuan.YiGuanJieSuo[i] = true;
}	
}
for(int i=0;i<mc.jiangShiXuanGuan.ErGuanJieSuo.length;i++)
{
if(!mc.jiangShiXuanGuan.ErGuanJieSuo[i] )
{
mc.jiangShiXuanGuan.ErGuanJieSuo[i] = true;
}	
}
}
// Restores mc.ui.PlayerHp to 100 and clears the two flags without changing canvasIndex.
if(feeName.equals(复活))
{
mc.ShiBaiJiFei = false;
mc.zan = false;
mc.ui.PlayerHp = 100;
}
// Coin packs add their amount to the shared balance and save it right away.
if(feeName.equals(金币2000))
{
mc.shop.JinQian+=2000;
Tools.SaveMoney(mc);
}
if(feeName.equals(金币4000))
{
mc.shop.JinQian+=4000;
Tools.SaveMoney(mc);
}
if(feeName.equals(金币8000))
{
mc.shop.JinQian+=8000;
Tools.SaveMoney(mc);
}
}
}
