package com.telrolio.social.ui.login

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.telrolio.retrofit.RetrofitManager
import com.telrolio.social.R
import com.telrolio.social.widget.vcview.VerificationCodeView
import com.telrolio.stub.ApiServer
import com.telrolio.stub.UserApi
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The stand-in API server's user endpoints on a free port, with the app pointed at it; the SMS codes it sends are kept. */
class UserServer(codeTtlMillis: Long = 300_000) {
    val texts = ConcurrentHashMap<String, String>()
    val api: UserApi = UserApi({ phone, code -> texts[phone] = code }, codeTtlMillis)
    val server = ApiServer(0).also { api.register(it); it.start() }

    init {
        RetrofitManager.getInstance().config().setBaseUrl("http://127.0.0.1:${server.port()}/")
        // utilcode keeps the first test's application (its screen orientation among others)
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication())
    }

    fun stop() = server.stop()
}

/** Runs the main looper, its clock going forward, until [done] holds (the server answers on its own threads). */
fun waitUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The page the navigation host of the activity shows. */
fun FragmentActivity.page(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.social_fragmentcontainerview)
        ?.childFragmentManager?.fragments?.lastOrNull()

/** Types [code] into the code boxes, one digit a box. */
fun VerificationCodeView.type(code: String) =
    code.forEachIndexed { i, c -> (getChildAt(i) as EditText).setText(c.toString()) }

/** Taps [button] with the WeChat app installed and gives the state of the authorization request that it sends. */
fun weChatRequestState(button: android.view.View): String {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
        packageName = "com.tencent.mm"
        signatures = arrayOf(android.content.pm.Signature("00"))
        applicationInfo = android.content.pm.ApplicationInfo().also { it.packageName = "com.tencent.mm" }
    })
    button.performClick()
    val sent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.packageName == "com.tencent.mm" }
    return com.tencent.mm.opensdk.modelmsg.SendAuth.Req().apply { fromBundle(sent.extras) }.state
}

/**
 * The intent that the WeChat app sends back to WXEntryActivity after the user let the app log in
 * (a SendAuth answer carrying [code] and the request's [state]), checksummed as the served SDK checks it.
 */
fun weChatAnswer(code: String, state: String): android.content.Intent {
    val resp = com.tencent.mm.opensdk.modelmsg.SendAuth.Resp().apply {
        errCode = 0
        this.code = code
        this.state = state
    }
    val extras = android.os.Bundle().also { resp.toBundle(it) }
    val content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
    val sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT
    return android.content.Intent().putExtras(extras)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_wxapi_command_type", com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_SENDAUTH)
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", sdkVersion)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
}

/** Logs [phone] in through the app's UserService, as the login screen does, and keeps the token. */
fun UserServer.loginAs(phone: String): String = kotlinx.coroutines.runBlocking {
    val service = com.telrolio.socialbase.net.createApi<com.telrolio.social.api.UserService>()
    service.userSendSms(phone)
    val token = service.userLoginByPhone(phone, texts.getValue(phone)).data!!.token
    com.telrolio.base.manager.UserManager.setToken(token)
    token
}

/** The dialog on top, once shown. */
fun latestDialog(): android.app.Dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()

/** The item at [position] of a list, laid out first. */
fun androidx.recyclerview.widget.RecyclerView.itemAt(position: Int): android.view.View {
    val spec = android.view.View.MeasureSpec.makeMeasureSpec(900, android.view.View.MeasureSpec.EXACTLY)
    measure(spec, spec)
    layout(0, 0, 900, 900)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Clicks the item at [position] of the menu dialog on top. */
fun clickMenuItem(position: Int) {
    latestDialog().findViewById<androidx.recyclerview.widget.RecyclerView>(com.telrolio.socialbase.R.id.rv_menu_list).itemAt(position).performClick()
}

/** Confirms the message dialog on top. */
fun confirmMessage() {
    latestDialog().findViewById<android.view.View>(com.telrolio.socialbase.R.id.tv_message_confirm).performClick()
}

/** ARouter keeps the first test's application, which starts the routes navigated to without a context: this test's it is. */
fun routeFromThisApp() = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
    .apply { isAccessible = true }.set(null, org.robolectric.RuntimeEnvironment.getApplication())

/**
 * Starts WorkManager once, as the app's androidx.startup provider does on a phone (Robolectric starts
 * no providers); its process is found by name (Robolectric has no /proc entry for it).
 */
fun startWorkManager() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    try {
        androidx.work.WorkManager.getInstance(app)
    } catch (e: IllegalStateException) {
        androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder()
            .setDefaultProcessName(android.app.Application.getProcessName() ?: app.packageName).build())
    }
}
