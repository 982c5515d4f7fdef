/*
 * Builds a shared screen frame for subclasses: a title bar pushed below the translucent status
 * bar, a back button that finishes the activity, a share button that sends the installed package
 * file, and a container for the subclass's own layout. onCreate asks the subclass for its title
 * and layout resource and adds that layout. It then calls initView and initData in that order, so
 * both run with the child views already attached. The status-bar margin is set in onCreate and set
 * again on every window focus change.
 */
package com.talviren.ttzc.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talviren.ttzc.R;
import com.talviren.ttzc.utils.StatusBarUtil;

import java.io.File;

public abstract class BaseActivity extends AppCompatActivity {
    private LinearLayout ll_title_root;
    RelativeLayout rl_left;
    RelativeLayout rl_right;
    private ImageView iv_left;
    private ImageView iv_right;
    private TextView tv_basetitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.base_myapp_title);
        LayoutInflater mInflater = LayoutInflater.from(this);
        /* 标题布局 */
        ll_title_root = findViewById(R.id.ll_title_root);
        /*标题设置margin,为了适应状态栏*/
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ll_title_root.getLayoutParams();
        // The cast requires ll_title_root's parent in base_myapp_title to be a FrameLayout; the
        // top margin equals the status bar height, e.g. 72 px on a device reporting 72, so the
        // title starts just below the bar.
        int top = StatusBarUtil.getStatusBarHeight(this);//判断是否存在状态栏高度
        lp.topMargin = top;
        ll_title_root.setLayoutParams(lp);

        /* 子类加入的布局 */
        LinearLayout ll_parent = findViewById(R.id.ll_parent);
        rl_left = findViewById(R.id.rl_left);
        rl_right = findViewById(R.id.rl_right);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final String finalSourceDir;
        String sourceDir = "";
        try {
            // sourceDir is the path of the installed package file that the share button sends; it
            // is copied into a final local so the click listener can capture it.
            sourceDir = getPackageManager().getApplicationInfo(getPackageName(), 0).sourceDir;
            System.out.println("sourceDir---"+sourceDir);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        finalSourceDir = sourceDir;
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File apkFile = new File(finalSourceDir);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("*/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BaseActivity.this, getPackageName() + ".fileprovider", apkFile));
                } else {
                    System.out.println(Uri.fromFile(apkFile));
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(apkFile));
                }
                startActivity(intent);
            }
        });
        tv_basetitle = findViewById(R.id.tv_basetitle);
        tv_basetitle.setText(setTitle());
        // Inflated with no parent, so the child root's own layout params are dropped and ll_parent
        // applies its defaults when the view is added.
        View childview = mInflater.inflate(initLayout(), null);
        ll_parent.addView(childview);
        /*透明状态栏*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // initView runs before initData, both after the child layout is attached, so subclasses
        // can look up their views in either.
        initView();
        initData();
    }


    /**
     * Read once in onCreate. Use setTitleText to change the title afterwards.
     */
    public abstract String setTitle();

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initData();

    /**
     * Only usable after onCreate has run, since tv_basetitle is looked up there.
     */
    public void setTitleText(String data) {
        tv_basetitle.setText(data);
    }

    /**
     * Changes only the icon's visibility; rl_left keeps its click listener, so tapping that area
     * still finishes the activity.
     */
    public void setleft(boolean isVISIBLE) {
        if (isVISIBLE) {
            iv_left.setVisibility(View.VISIBLE);
        } else {
            iv_left.setVisibility(View.GONE);
        }
    }

    /**
     * The share listener sits on this same view, so GONE both hides the icon and removes the tap
     * target.
     */
    public void setright(boolean isVISIBLE) {
        if (isVISIBLE) {
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        /*标题设置margin,为了适应状态栏*/
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ll_title_root.getLayoutParams();
        int top = StatusBarUtil.getStatusBarHeight(this);//判断是否存在状态栏高度
        lp.topMargin = top;
        ll_title_root.setLayoutParams(lp);
    }
}
