package com.meldezo.find.ui.qrcode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixlarel.zombiebase.UserInfo;
import com.ixlarel.zombiebase.tools.CheckDoubleClick;
import com.ixlarel.zombiebase.zxing.camera.CameraManager;
import com.meldezo.find.start.StartSession;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The contract check by QR code, from the Mine tab's tile: with the camera allowed, the code in
 * front of the camera, or in a picture from the gallery, opens the contract page with its text;
 * without the camera permission no scanner opens, with none in front of the camera the scanner
 * waits, and a picture without a code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {

    @Before
    public void start() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        UserInfo.INSTANCE.onLogout();
        // a fresh app: no earlier test's gallery tap counts as a double tap
        java.lang.reflect.Field lastClick = CheckDoubleClick.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @After
    public void stop() {
        UserInfo.INSTANCE.onLogout();
        System.clearProperty(CameraManager.SCENE);
        System.clearProperty("meldezo.pick");
        StandInServer.stop();
    }

    private static StartSession.Plan fromTheMineTab(String answer) {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.MainActivity";
        plan.actions.add("wait 500");
        plan.actions.add("tap 我的");
        plan.actions.add("wait 1000");
        plan.actions.add("tap 合同鉴真");
        plan.actions.add(answer);
        plan.actions.add("wait 1000");
        return plan;
    }

    @Test
    public void aScannedCodeOpensTheContractPage() throws Exception {
        System.setProperty(CameraManager.SCENE, "HT-2024-0301-0007");
        String printed = StartSession.runPrinting(fromTheMineTab("allow"));
        String scanner = printed.substring(printed.indexOf("> allow"), printed.indexOf("> wait 1000", printed.indexOf("> allow")));
        assertTrue(printed, scanner.contains("=== com.meldezo.find.ui.qrcode.QRCodeScanActivity ==="));
        assertTrue(printed, scanner.contains("\"将二维码放入框内扫描，即可合同鉴真\""));
        String page = printed.substring(printed.lastIndexOf("> wait 1000"));
        assertTrue(printed, page.contains("initialScreenName=ContractInfoByQRCode"));
        assertTrue(printed, page.contains("QRCodeString=HT-2024-0301-0007"));
    }

    @Test
    public void noCameraOrNoCodeOpensNoContractPage() throws Exception {
        StartSession.Plan plan = fromTheMineTab("deny");
        plan.actions.add("tap 合同鉴真");
        plan.actions.add("allow");
        plan.actions.add("wait 2000");
        String printed = StartSession.runPrinting(plan);
        String denied = printed.substring(printed.indexOf("> deny"), printed.lastIndexOf("> tap 合同鉴真"));
        assertFalse(printed, denied.contains("QRCodeScanActivity"));
        // allowed, with no code in front of the camera: the scanner keeps waiting
        String waiting = printed.substring(printed.lastIndexOf("> wait 2000"));
        assertTrue(printed, waiting.contains("=== com.meldezo.find.ui.qrcode.QRCodeScanActivity ==="));
        assertFalse(printed, printed.contains("ContractInfoByQRCode"));
    }

    /** A picture (PNG) of the QR code of text, or a blank one when text is null, for the picker to return. */
    private static void pick(String text) throws Exception {
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code != null && code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        System.setProperty("meldezo.pick", file.getAbsolutePath());
    }

    private static StartSession.Plan fromTheGallery() {
        StartSession.Plan plan = new StartSession.Plan();
        plan.activity = "com.meldezo.find.ui.qrcode.QRCodeScanActivity";
        plan.actions.add("tap gallery_button");
        plan.actions.add("wait 1000");
        return plan;
    }

    @Test
    public void aCodeInAPictureOpensTheContractPage() throws Exception {
        pick("HT-2024-0302-0011");
        String printed = StartSession.runPrinting(fromTheGallery());
        String page = printed.substring(printed.lastIndexOf("> wait 1000"));
        assertTrue(printed, page.contains("initialScreenName=ContractInfoByQRCode"));
        assertTrue(printed, page.contains("QRCodeString=HT-2024-0302-0011"));
    }

    @Test
    public void aPictureWithoutACodeIsRefused() throws Exception {
        pick(null);
        StartSession.Plan plan = fromTheGallery();
        plan.actions.add("tap 确定");
        String printed = StartSession.runPrinting(plan);
        assertTrue(printed, printed.substring(printed.lastIndexOf("> wait 1000")).contains("\"未获取到二维码\""));
        String after = printed.substring(printed.lastIndexOf("> tap 确定"));
        assertTrue(printed, after.contains("=== com.meldezo.find.ui.qrcode.QRCodeScanActivity ==="));
        assertFalse(printed, after.contains("dialog"));
        assertFalse(printed, printed.contains("ContractInfoByQRCode"));
    }
}
