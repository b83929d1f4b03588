/*
 * Draws a full-screen store image and maps touch-down points to fixed rectangles. One rectangle
 * returns to the weapon shop. The other three play the button sound and call SMS.checkFee to buy
 * 2000, 4000 or 8000 coins, passing mc.mid, mc.shop, a fee code, a confirmation prompt and a
 * success message. The rectangles do not overlap, so at most one action runs per touch.
 */
package com.peldanix.sheji.egame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.game189.sms.SMS;

public class ShangCheng {
    Bitmap shangChengBitmap;

    public ShangCheng() {

        shangChengBitmap = Tools.createBitmapByStreamJpg("shangcheng", "Image/");

    }

    public void render(Canvas canvas, Paint paint) {

        canvas.drawBitmap(shangChengBitmap, 0, 0, paint);

    }

    /**
     * Bounds are inclusive screen pixels. For example, x=150, y=340 falls in 105..200 by 310..375
     * and starts the 2000-coin purchase.
     */
    public void TouchDown(float x, float y, MC mc) {

        // 退出商城按钮
        if (x >= 40 && x <= 95 && y >= 390 && y <= 440) {

            // Returns to the weapon shop (GAME_SHOP), the same screen mode selection leads to.
            mc.canvasIndex = MC.GAME_SHOP;
            // The button sound plays after the screen index changes, so it is heard as the shop
            // screen takes over.
            if (mc.sheZhi.yinxiao)
                Music1.player(Music1.AnNiu);

        }

        // 2元2000金币
        if (x >= 105 && x <= 200 && y >= 310 && y <= 375) {
            if (mc.sheZhi.yinxiao)
                Music1.player(Music1.AnNiu);

            // The button sound plays before checkFee is called, so feedback comes ahead of the
            // purchase prompt.
            SMS.checkFee(
                    mc.shop.金币2000,

                    mc.mid, mc.shop,
                    "SMS_FEE_CODE_PLACEHOLDER_1",
                    "购买2000金币,点击确定将发送一条2元短信（不含通信费）",
                    "发送成功!已成功购买!", true);

        }
        // 3元4000金币
        if (x >= 345 && x <= 445 && y >= 310 && y <= 375) {
            if (mc.sheZhi.yinxiao)
                Music1.player(Music1.AnNiu);
            // This is the same call with the 4000-coin field and the 3-yuan prompt; only the x
            // range 345..445 selects it.
            SMS.checkFee(
                    mc.shop.金币4000,

                    mc.mid, mc.shop,
                    "SMS_FEE_CODE_PLACEHOLDER_2",
                    "购买4000金币,点击确定将发送一条3元短信（不含通信费）",
                    "发送成功!已成功购买!", true);

        }
        // 5元8000金币
        if (x >= 600 && x <= 690 && y >= 310 && y <= 375) {
            if (mc.sheZhi.yinxiao)
                Music1.player(Music1.AnNiu);

            // The 8000-coin purchase uses x 600..690, the rightmost of the three buttons in the
            // shared y band 310..375.
            SMS.checkFee(
                    mc.shop.金币8000,

                    mc.mid, mc.shop,
                    "SMS_FEE_CODE_PLACEHOLDER_3",
                    "购买8000金币,点击确定将发送一条5元短信（不含通信费）",
                    "发送成功!已成功购买!", true);

        }

    }

}
