/*
 * Hosts an AppWebFragment in R.id.container, configured from the intent extras that
 * startAgentWebActivity writes. A url starting with "http" loads as a page whose callback reads a
 * location URL's query parameters, returns them as RESULT_OK extras and finishes. Any other url
 * goes to buildWithHtml. The title bar shows unless "noTitleBar" is set.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityWebAgentBinding
import com.ralnenor.module_main.view.AppWebFragment

class AgentWebActivity : AppActivity<EmptyViewModel, ActivityWebAgentBinding>() {

    override fun getLayoutResId(): Int = R.layout.activity_web_agent

    override fun doCreateView(savedInstanceState: Bundle?) {

        // A missing title extra becomes an empty string before it reaches setTitle.
        val title = intent.getStringExtra("titleStr") ?: ""
        val noTitleBar = intent.getBooleanExtra("noTitleBar", false)
        binding.toolbar.visibility = if (noTitleBar) View.GONE else View.VISIBLE
        if (!noTitleBar) {
            setTitle(title, true, R.drawable.ic_baseline_close_24)
        }
        val url = intent.getStringExtra("url")
        var webFragment: Fragment
        // The "http" prefix test also accepts https URLs.
        if (!url.isNullOrEmpty() && url.startsWith("http")) {

            // The callback returns the "name" and "latng" query parameters under "locationName"
            // and "locaiton", so callers must read those exact keys.
            webFragment = AppWebFragment(mBinding.fullVideo).build(url, { url ->
                val locationUri = Uri.parse(url)
                val name = locationUri.getQueryParameter("name")
                val latng = locationUri.getQueryParameter("latng")
                locationUri.getQueryParameter("addr")
                locationUri.getQueryParameter("city")
                val resultIntent = Intent()
                resultIntent.putExtra("locationName", name)
                resultIntent.putExtra("locaiton", latng)
                setResult(RESULT_OK, resultIntent)
                finish()
            }, mBinding.fullVideo, intent.getBooleanExtra("showShare", false))
        } else {
            webFragment = AppWebFragment(mBinding.fullVideo).buildWithHtml(url!!, mBinding.fullVideo)
        }
        // replace leaves only this fragment in the container.
        supportFragmentManager.beginTransaction().replace(R.id.container, webFragment).commit()

    }
}

fun Activity.startAgentWebActivity(
    title: String,
    url: String,
    requestCode: Int = 0,
    noTitle: Boolean = false,
    showShare: Boolean = true,
) {
    Intent(this, AgentWebActivity::class.java).run {
        putExtra("titleStr", title)
        putExtra("url", url)
        putExtra("noTitleBar", noTitle)
        putExtra("noTitle", noTitle)
        putExtra("showShare", showShare)
        // A requestCode of 0 means no result is expected; any other value starts for result, so
        // the location callback's setResult reaches the caller.
        if (requestCode == 0) {
            startActivity(this)
        } else {
            startActivityForResult(this, requestCode)
        }
    }
}
