package com.cyvatra.youchi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.agreement.AgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the stand-in server, launches the app from its launcher
 * intent as at a first start, saves the consent screen to target/start-consent.png, taps 同意,
 * lets the home requests finish, saves target/start-screen.png and prints the texts shown.
 * Not part of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = startFromLauncher().get();
        Intent consent = nextStarted(activity);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, consent).setup().get();
        save(agreement, "target/start-consent.png");
        agreement.findViewById(R.id.btn_agree).performClick();
        Shadows.shadowOf(activity).receiveResult(consent, Shadows.shadowOf(agreement).getResultCode(), null);
        long end = System.currentTimeMillis() + 3000;
        waitFor("the home requests", () -> System.currentTimeMillis() > end);
        save(activity, "target/start-screen.png");
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(path);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen saved to " + out.getAbsolutePath());
        System.out.println("Texts shown: " + visibleTexts(root));
    }
}
