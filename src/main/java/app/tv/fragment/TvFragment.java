/*
 * Builds the main TV screen: a ViewPager2 of channel pages tied to a top TabLayout, a mirror
 * button, a promotional image with a caption, and a layout shown when no playlist is set. The
 * promotion appears only when the local country code is US and a playlist URI exists, because the
 * empty-playlist check runs last and hides it. progressAlert is shared with ShowProgressTask,
 * which sets it, and with ShowCastSettingsTask, which dismisses and clears it.
 */
package app.tv.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.core.util.ChannelUtils;
import app.tv.category.LocalWorldPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.orange.life.media.iptv.tiktv.BaseApplication;
import com.orange.life.media.iptv.tiktv.R;
import com.release.alert.Alert;

public class TvFragment extends ChannelFragmentBase {

    public AppCompatImageView mirrorButton;
    public TabLayout tabLayout;
    public ImageView pushAdImage;
    public TextView pushAdText;
    public Alert progressAlert;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.pushAdImage = view.findViewById(R.id.riv_push_ad);
        this.pushAdText = view.findViewById(R.id.tv_push_ad);
        this.mirrorButton = view.findViewById(R.id.aiv_tv_mirror);
        this.tabLayout = view.findViewById(R.id.tab_tv_top);
        ViewPager2 viewPager2 = view.findViewById(R.id.vp2_frag_tv);
        // Calling equalsIgnoreCase on the literal also accepts "us" and tolerates a null country
        // code.
        if ("US".equalsIgnoreCase(ChannelUtils.getLocalCountryCode(requireContext()))) {
            this.pushAdImage.setVisibility(View.VISIBLE);
            this.pushAdText.setVisibility(View.VISIBLE);
            this.pushAdImage.setOnClickListener(new RokuAppClickListener(this));
        } else {
            this.pushAdImage.setVisibility(View.GONE);
            this.pushAdText.setVisibility(View.GONE);
        }
        final LocalWorldPagerAdapter localWorldPagerAdapter = new LocalWorldPagerAdapter(this);
        viewPager2.setAdapter(localWorldPagerAdapter);
        // Keeps one neighbouring page built on each side of the visible one.
        viewPager2.setOffscreenPageLimit(1);
        new TabLayoutMediator(this.tabLayout, viewPager2, true, LocalWorldTabConfigurator.INSTANCE).attach();

        this.mirrorButton.setOnClickListener(new TvCastClickListener(this));

        ConstraintLayout cl = view.findViewById(R.id.cl_tv_m3u_empty);
        cl.setOnClickListener(new TvResetClickListener(this));
        
        // Runs after the country check, so an empty playlist hides the promotion even for US
        // users.
        if (TextUtils.isEmpty(BaseApplication.lastUsedM3uUri)) {
            this.pushAdImage.setVisibility(View.GONE);
            this.pushAdText.setVisibility(View.GONE);
            cl.setVisibility(View.VISIBLE);
        } else {
            cl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation 2 is ORIENTATION_LANDSCAPE, and 8 and 0 are View.GONE and View.VISIBLE, so
        // the tabs hide in landscape and come back in portrait.
        this.tabLayout.setVisibility(newConfig.orientation == 2 ? 8 : 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tv, container, false);
    }
}
