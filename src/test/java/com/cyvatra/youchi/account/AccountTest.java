/*
 * Drives the account screens end to end against the local shop server: log in and out,
 * registration, forgotten and changed passwords, profile and avatar, settings, feedback, invites,
 * first-start consent and WeChat sign-in. Screens are chained as a user would reach them. open()
 * takes the next intent the current activity started, checks its target and builds that activity,
 * so every step follows a real navigation. click() idles the main looper after each tap, and
 * waitFor polls until replies handled on worker threads reach the UI. The field main holds the
 * MainActivity that openLogin or a launch created, and currentTab, mineView and later open calls
 * depend on it.
 */
package com.cyvatra.youchi.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatra.youchi.AppTestBase;
import com.cyvatra.youchi.R;
import com.cyvatra.youchi.activity.MainActivity;
import com.cyvatra.youchi.activity.agreement.AgreementActivity;
import com.cyvatra.youchi.activity.my.AboutActivity;
import com.cyvatra.youchi.activity.my.EditInfoActivity;
import com.cyvatra.youchi.activity.my.FeedBackActivity;
import com.cyvatra.youchi.activity.my.ForgetPassActivity;
import com.cyvatra.youchi.activity.my.InviteActivity;
import com.cyvatra.youchi.activity.my.LoginActivity;
import com.cyvatra.youchi.activity.my.RegActivity;
import com.cyvatra.youchi.activity.my.ResetPassActivity;
import com.cyvatra.youchi.activity.my.SelectPhotoActivity;
import com.cyvatra.youchi.activity.my.SettingActivity;
import com.cyvatra.youchi.activity.my.WxLoginActivity;
import com.cyvatra.youchi.activity.product.WebViewActivity;
import com.cyvatra.youchi.constant.Constants;
import com.cyvatra.youchi.dialog.GoodDetailShareWindow;
import com.cyvatra.youchi.fragment.maintab.MineFragment;
import com.cyvatra.youchi.util.PreferenceUtils;
import com.cyvatra.youchi.util.UserBasicPhysiqueInfoManager;
import com.cyvatra.youchi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * Eleven digits, which passes the register screen's length check that a ten-digit number
     * fails.
     */
    private static final String PHONE = "13800001111";
    private static final String PASS = "secret1";
    /**
     * Set only by openLogin or by a launch in the consent test, and null before that, so
     * currentTab and mineView need one of those first.
     */
    private MainActivity main;

    // ---- helpers ----

    private static String toast() {
        // The text of the newest toast from any screen, or null if none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitToast(String text) {
        // An exact match is needed, so a toast with other text keeps this waiting until waitFor's
        // 15-second timeout fails the test.
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    private static void click(View v) {
        v.performClick();
        // An always-true condition skips the polling loop and only idles the main looper once,
        // which runs the work the click posted.
        waitFor("idle", () -> true);
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * Sets the text directly, with no key events, the same way for EditText and plain TextView
     * fields.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String pref(String key) {
        return PreferenceUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // If the screen started nothing, next is null and getComponent throws a
        // NullPointerException rather than an assertion failure.
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the views and their click listeners exist
        // before the test touches them.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void pickDate(int year, int month, int day) {
        // Assumes the previous click opened a DatePickerDialog; any other latest dialog fails with
        // a ClassCastException.
        DatePickerDialog dpd = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in Calendar, so pickDate(1990, 2, 5) shows as 1990-03-05.
        dpd.updateDate(year, month, day);
        click(dpd.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickFromDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(d.findViewById(id));
    }

    private LoginActivity openLogin() {
        // launchApp marks the agreement as accepted; without it the consent intent would be queued
        // first, and open would find AgreementActivity instead of LoginActivity.
        main = launchApp().get();
        // While logged out this tab starts LoginActivity; once logged in, the same click switches
        // the pager to page 4.
        click(main, R.id.ll5);
        return open(main, LoginActivity.class);
    }

    private static void logIn(LoginActivity login, String phone, String pass) {
        type(login, R.id.et_name, phone);
        type(login, R.id.et_pass, pass);
        click(login, R.id.tv_login);
    }

    private int currentTab() {
        return ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem();
    }

    /** A user signed in through LoginActivity, on the Mine tab; returns the tab's view. */
    private View mineTab() {
        server.addUser(PHONE, PASS, "小明");
        LoginActivity login = openLogin();
        logIn(login, PHONE, PASS);
        // LoginActivity finishes only after a successful login, so this wait doubles as the
        // success check.
        waitFor("login", login::isFinishing);
        // The token is set now, so the second click on the tab switches to the Mine page and does
        // not open login again.
        return mineView();
    }

    private View mineView() {
        click(main, R.id.ll5);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        // Reached when the fragment manager holds no MineFragment, for example if the tab click
        // was refused.
        throw new AssertionError("no Mine tab");
    }

    private SettingActivity openSettings() {
        click(mineTab().findViewById(R.id.img_right));
        return open(main, SettingActivity.class);
    }

    private void getCode(Activity screen, int button, String phone) {
        type(screen, R.id.et_name, phone);
        click(screen, button);
        // captchaCode stays null until the server has received the send-code request for this
        // number.
        waitFor("captcha", () -> server.captchaCode(phone) != null);
    }

    // ---- 1. log in ----

    @Test
    public void logInStoresTokenAndProfileAndOpensLockedTabs() {
        server.addUser(PHONE, PASS, "小明");
        LoginActivity login = openLogin();
        logIn(login, PHONE, PASS);
        waitFor("login", login::isFinishing);
        // The in-memory token and the stored one must agree, and the next assertion rules out both
        // being empty.
        assertEquals(Constants.Token, pref("token"));
        assertFalse(pref("token").isEmpty());
        assertEquals("小明", pref("nickName"));
        assertEquals(PHONE, pref("phone"));
        // The physique info arrives by a separate request after login, so it is waited for instead
        // of read at once.
        waitFor("basic physique info", () -> "男".equals(PreferenceUtils.getString(login, "physique_genders")));

        click(main, R.id.ll5);
        assertEquals(4, currentTab());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        server.addUser(PHONE, PASS, "小明");
        LoginActivity login = openLogin();
        logIn(login, PHONE, "wrong12");
        waitToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        // A refused login stores no token, so the preference stays empty.
        assertEquals("", pref("token"));
    }

    // ---- 2. register ----

    @Test
    public void registerWithCaptchaThenLogIn() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_reg);
        RegActivity reg = open(login, RegActivity.class);
        getCode(reg, R.id.tv_get_code, PHONE);
        // The app fills the code field itself from the send-code reply; the test never types it.
        waitFor("code filled", () -> server.captchaCode(PHONE).equals(text(reg, R.id.et_code)));
        assertTrue(text(reg, R.id.tv_get_code).startsWith("重新发送"));
        click(reg, R.id.et_bith);
        pickDate(1990, 2, 5);
        assertEquals("1990-03-05", text(reg, R.id.et_bith));
        click(reg, R.id.ll_sex);
        pickFromDialog(R.id.tv_female);
        assertEquals("女", text(reg, R.id.et_sex));
        type(reg, R.id.et_pass, PASS);
        click(reg, R.id.tv_reg);
        waitToast("注册成功");
        assertTrue(reg.isFinishing());

        // The LoginActivity from before is still open under the finished RegActivity, so the test
        // logs in on it again.
        logIn(login, PHONE, PASS);
        waitFor("login", login::isFinishing);
        // Sex and birthday come back from the login reply, which shows the registration sent them
        // to the server.
        assertEquals("女", pref("sex"));
        assertEquals("1990-03-05", pref("birthday"));
    }

    @Test
    public void registerChecksItsFieldsFirst() {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        // The three arrays run in parallel: step i types values[i] into filled[i] (0 means type
        // nothing), taps register and expects said[i]. Step 0 leaves the phone empty, step 1 types
        // ten digits, and the final step fills every field but leaves sex unchosen.
        int[] filled = {0, R.id.et_name, R.id.et_name, R.id.et_code, R.id.et_bith, R.id.et_pass};
        String[] values = {null, "1380000111", PHONE, "123456", "1990-03-05", PASS};
        String[] said = {"请输入手机号码或不等于 11 位", "请输入手机号码或不等于 11 位", "请输入验证码", "请输入出生年月", "请输入密码", "请选择性别"};
        for (int i = 0; i < said.length; i++) {
            if (filled[i] != 0) type(reg, filled[i], values[i]);
            click(reg, R.id.tv_reg);
            assertEquals(said[i], toast());
        }
        // Every refusal is made on the device, so the server must have received no request.
        assertTrue(server.requests().isEmpty());
        assertFalse(reg.isFinishing());
    }

    // ---- 3. forgot password ----

    @Test
    public void forgotPasswordSetsTheNewOne() {
        server.addUser(PHONE, PASS, "小明");
        LoginActivity login = openLogin();
        click(login, R.id.tv_frogot);
        ForgetPassActivity forget = open(login, ForgetPassActivity.class);
        getCode(forget, R.id.tv_getCode, PHONE);
        waitToast("已发送验证码");
        type(forget, R.id.et_code, server.captchaCode(PHONE));
        type(forget, R.id.et_pass, "newpass1");
        type(forget, R.id.et_pass2, "newpass2");
        click(forget, R.id.tv_commit);
        // Read at once without waiting: the mismatch check is local and sends nothing.
        assertEquals("两次密码不一致", toast());

        type(forget, R.id.et_pass2, "newpass1");
        click(forget, R.id.tv_commit);
        waitToast("密码重置成功");
        assertTrue(forget.isFinishing());
        logIn(login, PHONE, PASS);
        // The old password no longer works, so the reset changed the password on the server.
        waitToast("手机号或密码错误");
        logIn(login, PHONE, "newpass1");
        waitFor("login", login::isFinishing);
    }

    // ---- 4. change password ----

    @Test
    public void changePasswordNeedsTheOldOne() {
        SettingActivity settings = openSettings();
        click(settings, R.id.ll_update_password);
        ResetPassActivity reset = open(settings, ResetPassActivity.class);
        type(reset, R.id.et_oldpass, "notmine");
        type(reset, R.id.et_newpass, "newpass1");
        type(reset, R.id.et_newpass2, "newpass1");
        click(reset, R.id.tv_commit);
        // The wrong old password is refused by the server, and the screen stays open for another
        // try.
        waitToast("原密码错误");
        assertFalse(reset.isFinishing());

        type(reset, R.id.et_oldpass, PASS);
        click(reset, R.id.tv_commit);
        waitToast("密码修改成功");
        assertTrue(reset.isFinishing());
        // Logs in on the server directly with the new password, away from the app.
        server.login(PHONE, "newpass1");
    }

    // ---- 5. profile and avatar ----

    @Test
    public void editProfileIsSavedAndShownAgain() {
        View mine = mineTab();
        click(mine.findViewById(R.id.rl_edit));
        EditInfoActivity edit = open(main, EditInfoActivity.class);
        type(edit, R.id.tv_name, "");
        click(edit, R.id.tv_sex);
        pickFromDialog(R.id.tv_female);
        click(edit, R.id.ll_update_birth);
        pickDate(1991, 6, 9);
        click(edit, R.id.tv_commit);
        waitToast("昵称不能为空"); // the server's own reason for its refusal
        type(edit, R.id.tv_name, "小红");
        click(edit, R.id.tv_commit);
        waitToast("修改成功");
        assertEquals("小红", server.userProfile(PHONE).get("nickName"));
        // Choosing the female option is stored on the server as gender 0.
        assertEquals(0, server.userProfile(PHONE).get("gender"));
        // The birthday is sent as milliseconds of local midnight on 9 July 1991 (month 6 is July),
        // in string form.
        assertEquals("" + new GregorianCalendar(1991, 6, 9).getTimeInMillis(), server.userProfile(PHONE).get("birthday"));
        // The Mine tab header picks up the new name without being reopened.
        assertEquals("小红", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());

        click(mine.findViewById(R.id.rl_edit));
        EditInfoActivity again = open(main, EditInfoActivity.class);
        // Reopening reads the profile back; the zero-based month 6 is shown as 07.
        assertEquals(Arrays.asList("小红", "女", "1991/07/09"),
                Arrays.asList(text(again, R.id.tv_name), text(again, R.id.tv_sex), text(again, R.id.tv_birthDay)));
    }

    @Test
    public void avatarFromGalleryIsUploadedAndShownOnMine() throws Exception {
        View mine = mineTab();
        click(mine.findViewById(R.id.rl_edit));
        EditInfoActivity edit = open(main, EditInfoActivity.class);
        // The flow runs EditInfo to SelectPhoto to the system picker and back. The picked image is
        // a 90x60 JPEG served through the shadow content resolver, and SelectPhotoActivity returns
        // an intent that carries photo_path.
        click(edit, R.id.img_logo);
        Intent pickPhoto = nextStarted(edit);
        SelectPhotoActivity select = Robolectric.buildActivity(SelectPhotoActivity.class, pickPhoto).setup().get();
        click(select, R.id.btn_local);
        Intent gallery = nextStarted(select);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        Uri picture = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(select.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(select.isFinishing());
        Intent photo = shadowOf(select).getResultIntent();

        // Passing that result to EditInfoActivity starts the upload, and the stored object key is
        // saved under userPic.
        shadowOf(edit).receiveResult(pickPhoto, Activity.RESULT_OK, photo);
        waitToast("修改成功");
        String key = pref("userPic");
        byte[] sent = Files.readAllBytes(Paths.get(photo.getStringExtra("photo_path")));
        // The file at photo_path must match byte for byte what the server stored under that key.
        assertArrayEquals(sent, server.storedFile(key));
        waitFor("Mine header fetches the avatar", () -> server.requests().contains("GET /" + key));
        ImageView head = mine.findViewById(R.id.img_logo);
        // Height 60 matches the test image, so the header shows the uploaded picture and not a
        // default drawable.
        waitFor("Mine header shows the avatar", () -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getHeight() == 60);
    }

    // ---- 6. settings ----

    @Test
    public void settingsSwitchPrivacyAndAbout() {
        SettingActivity settings = openSettings();
        View notify = settings.findViewById(R.id.img_switch_notify);
        click(notify);
        // getCreatedFromResId names the drawable resource, so two clicks must show on and then off
        // again.
        assertEquals(R.drawable.icon_switch_on, shadowOf(((ImageView) notify).getDrawable()).getCreatedFromResId());
        click(notify);
        assertEquals(R.drawable.icon_switch_off, shadowOf(((ImageView) notify).getDrawable()).getCreatedFromResId());

        click(settings, R.id.ll_private_clause);
        Intent privacy = nextStarted(settings);
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://shop.example/privacy.html", privacy.getStringExtra(WebViewActivity.PAGE_URL));
        click(settings, R.id.ll_about);
        AboutActivity about = open(settings, AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
    }

    // ---- 7. log out ----

    @Test
    public void logOutClearsTokenAndLocksTabsAgain() {
        SettingActivity settings = openSettings();
        // Seeded so the test can show that logging out clears it.
        PreferenceUtils.setString(settings, "userPic", "avatar/1.jpg");
        click(settings, R.id.tv_unlogin);
        pickFromDialog(R.id.tv_confirm);
        assertTrue(settings.isFinishing());
        assertEquals("", Constants.Token);
        assertEquals("", pref("token"));
        assertEquals("", pref("userPic"));
        // After logout the pager goes back to the home page, index 0.
        assertEquals(0, currentTab());
        click(main, R.id.ll5);
        open(main, LoginActivity.class);
    }

    // ---- 8. feedback ----

    @Test
    public void feedbackNeedsTextAndIsStored() {
        click(mineTab().findViewById(R.id.ll_feedback));
        FeedBackActivity feedback = open(main, FeedBackActivity.class);
        click(feedback, R.id.et_commit);
        // An empty feedback text is refused on the device, before anything is sent.
        assertEquals("填写反馈信息", toast());
        type(feedback, R.id.et_feedback, "希望多上新品");
        click(feedback, R.id.et_commit);
        waitFor("feedback sent", feedback::isFinishing);
        // The server stored exactly one feedback entry, with the typed text.
        assertEquals(Arrays.asList("希望多上新品"), server.feedbackTexts());
    }

    // ---- 9. invite ----

    @Test
    public void inviteOpensTheShareWindowWithTheLink() throws Exception {
        click(mineTab().findViewById(R.id.ll_invite));
        InviteActivity invite = open(main, InviteActivity.class);
        click(invite, R.id.tv_invite);
        GoodDetailShareWindow share = (GoodDetailShareWindow) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // mUrl is private, so reflection is the only way to read the link the window will share.
        java.lang.reflect.Field url = GoodDetailShareWindow.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals("http://app.example/#/welcome", url.get(share));
        pickFromDialog(R.id.ll_wechat);
        // The WeChat share option ends in this toast here instead of sharing.
        assertEquals("微信未安装", toast());
    }

    // ---- 10. agreement ----

    @Test
    public void firstStartAsksForConsentOnce() {
        // The agreement flag is not set here, so this start queues AgreementActivity.
        main = startFromLauncher().get();
        Intent shown = nextStarted(main);
        assertEquals(AgreementActivity.class.getName(), shown.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, shown).setup().get();
        TextView content = agreement.findViewById(R.id.txt_content);
        Spanned text = (Spanned) content.getText();
        // Only the first clickable span is checked, and its covered text must name the service
        // agreement.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertTrue(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().contains("服务协议"));
        link.onClick(content);
        Intent page = nextStarted(agreement);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/agreement.html", page.getStringExtra(WebViewActivity.PAGE_URL));

        click(agreement, R.id.btn_agree);
        assertTrue(agreement.isFinishing());
        assertTrue(agreement.getSharedPreferences("agreement", 0).getBoolean("isAgree", false));
        // Delivers the agreement's result code to MainActivity, which it would otherwise get from
        // the framework.
        shadowOf(main).receiveResult(shown, shadowOf(agreement).getResultCode(), null);
        assertFalse(main.isFinishing());
        assertEquals(0, currentTab());

        // The second launch reads the stored agreement flag. The loop drains every intent it
        // started and checks that none of them is AgreementActivity.
        main = startFromLauncher().get();
        for (Intent next = nextStarted(main); next != null; next = nextStarted(main)) {
            assertFalse(String.valueOf(next.getComponent()).contains(AgreementActivity.class.getName()));
        }
        assertEquals(0, currentTab());
    }

    // ---- 11. WeChat sign-in ----

    @Test
    public void weChatLoginWithoutWeChatSaysNotInstalled() {
        click(openLogin(), R.id.ll_wxlogin);
        assertEquals("没有安装微信客户端", toast());
    }

    @Test
    public void weChatCodeThatIsRefusedEndsTheSignInWithAMessage() {
        // The server refuses an empty code, so the sign-in ends with the failure toast.
        weChatAnswers("");
        assertEquals("微信登录失败", toast());
    }

    private void weChatAnswers(String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // An errCode of 0 is the SDK's success code, so the app goes on to exchange the code.
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        // WXEntryActivity finishes once it has handled the reply, which makes it a usable wait
        // point.
        waitFor("WeChat user info", entry::isFinishing);
    }

    @Test
    public void weChatUserBindsPhoneAccountThenSignsInDirectly() {
        server.addUser(PHONE, PASS, "小明");
        // Set on the server ahead of time so that, after binding, the edit screen shows it as
        // 1990/03/05.
        server.setBirthday(PHONE, new GregorianCalendar(1990, 2, 5).getTimeInMillis());
        LoginActivity login = openLogin();
        weChatAnswers("code-1");
        waitToast("用户未绑定微信账号");
        // The app exchanged the code and fetched the WeChat profile through the proxy, and the
        // local server answered both.
        assertTrue(server.requests().containsAll(Arrays.asList("GET /sns/oauth2/access_token", "GET /sns/userinfo")));
        WxLoginActivity bind = open(login, WxLoginActivity.class);
        type(bind, R.id.tv_name, PHONE);
        type(bind, R.id.tv_pass, PASS);
        click(bind, R.id.tv_login);
        waitFor("bound", bind::isFinishing);
        // A successful binding closes the bind screen and the LoginActivity under it as well.
        assertTrue(login.isFinishing());
        assertEquals(Constants.Token, pref("token"));
        click(mineView().findViewById(R.id.rl_edit));
        assertEquals("1990/03/05", text(open(main, EditInfoActivity.class), R.id.tv_birthDay));

        // A new login screen with the same code, now bound, signs in directly without the bind
        // step.
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatAnswers("code-1");
        waitFor("WeChat login", second::isFinishing);
        assertEquals("微信登录成功", toast());
    }

    @Test
    public void weChatUserRegistersANewAccount() {
        LoginActivity login = openLogin();
        weChatAnswers("code-2");
        waitToast("用户未绑定微信账号");
        WxLoginActivity bind = open(login, WxLoginActivity.class);
        click(bind, R.id.tv_reg);
        RegActivity reg = open(bind, RegActivity.class);
        // Registering from the WeChat bind screen hides the sex choice, so no sex needs to be
        // picked.
        assertEquals(View.GONE, reg.findViewById(R.id.ll_sex).getVisibility());
        getCode(reg, R.id.tv_get_code, PHONE);
        waitFor("code filled", () -> !text(reg, R.id.et_code).isEmpty());
        click(reg, R.id.et_bith);
        pickDate(1992, 0, 1);
        type(reg, R.id.et_pass, PASS);
        click(reg, R.id.tv_reg);
        waitToast("注册成功");
        // The new account takes a nickname starting with this prefix, not one the user typed.
        assertTrue(server.userProfile(PHONE).get("nickName").toString().startsWith("微信用户"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        weChatAnswers("code-2");
        waitFor("WeChat login", again::isFinishing);
        // The WeChat sign-in stores the server's nickname and a non-empty token, just as a phone
        // login does.
        assertEquals(server.userProfile(PHONE).get("nickName"), pref("nickName"));
        assertFalse(pref("token").isEmpty());
    }
}
