package com.jalmetor.app.ectrl;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.diagnostics.SettingsStore;

import b.b.k.e_2;
import b.j.d.r;
import b.j.d.w;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

/**
 * A three-page intro. Skip or Finish stores a flag and opens MainActivity.
 */
public class IntroActivity extends e_2 implements View.OnClickListener {

    @BindView
    public ViewPager mViewPager;
    @BindView
    public AppCompatButton btnSkip;
    @BindView
    public AppCompatButton btnFinish;
    @BindView
    public AppCompatImageButton btnNext;
    public ImageView[] indicators;
    public SliderAdapter pagerAdapter;
    public int currentPage = 0;

    public int[] colors;
    public SettingsStore preferences;
    public Unbinder unbinder;

    public ArgbEvaluator colorEvaluator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Must run after setContentView, or the bound views are not found.
        this.unbinder = ButterKnife.a(this);

        preferences = new SettingsStore(this);

        // Indicators, colors, slide images and every position == 2 check all assume exactly three
        // pages, indexed 0 to 2.
        indicators = new ImageView[]{(AppCompatImageView) findViewById(R.id.imgView1),
                (AppCompatImageView) findViewById(R.id.imgView2),
                (AppCompatImageView) findViewById(R.id.imgView3)};

        colors = new int[]{Color.parseColor("#FFC107"),
                Color.parseColor("#3F51B5"),
                Color.parseColor("#8BC34A")};

        colorEvaluator = new ArgbEvaluator();

        pagerAdapter = new SliderAdapter(m());

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setBackgroundColor(colors[0]);

        ViewPager.h_2 pageChangeListener = new ViewPager.h_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
                // Blends toward the next page's color by an offset from 0 to 1. An offset of 0.5
                // between pages 0 and 1 gives the midpoint of the first two colors. On the last
                // page both ends are the same color.
                final int colorInt = (int) colorEvaluator.evaluate(positionOffset,
                        colors[position],
                        position == colors.length - 1 ? colors[position] : colors[position + 1]);

                mViewPager.setBackgroundColor(colorInt);
            }

            @Override
            public void c(int position) {
                // Tracked here so Next advances from the page actually shown, including after a
                // swipe.
                currentPage = position;
                for (int i = 0; i < indicators.length; i++) {
                    indicators[i].setImageResource(i == position ?
                            R.drawable.indicator_selected :
                            R.drawable.indicator_unselected);
                }
                mViewPager.setBackgroundColor(colors[position]);

                // On the last page, Skip is hidden but keeps its space, Next is removed, and
                // Finish appears.
                btnSkip.setVisibility(position == 2 ? View.INVISIBLE : View.VISIBLE);
                btnNext.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
                btnFinish.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void b(int state) {
            }
        };
        // The pager's listener list is created on first use before the listener is added.
        if (mViewPager.S == null) {
            mViewPager.S = new ArrayList<>();
        }
        mViewPager.S.add(pageChangeListener);

        btnNext.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
    }

    public final void finishIntro() {
        SettingsStore preferences = this.preferences;
        // commit() writes the flag synchronously, before MainActivity starts.
        preferences.editor.putBoolean("introstatus", true);
        preferences.editor.commit();
        startActivity(new Intent(this, MainActivity.class));
        // Removes the intro from the back stack.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // Pre-increments the page. Next is hidden on the last page, so it cannot be
                // pressed there.
                mViewPager.v(++currentPage, true);
                break;
            case R.id.btnFinish:
            case R.id.btnSkip:
                finishIntro();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        preferences = null;
        // Clears the bound views. A second call throws.
        unbinder.b();
    }

    public class SliderAdapter extends w {

        public SliderAdapter(r fm) {
            super(fm);
        }
    }

    public static class SlideFragment extends Fragment {
        @Override
        public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.fragment_main, container, false);
            AppCompatImageView imageView = rootView.findViewById(R.id.slider_image);

            // Used directly as an index into the three images, so it must be 0 to 2.
            int index = g.getInt("section_number");

            int[] imageIds = new int[]{R.drawable.intro1, R.drawable.intro2, R.drawable.intro3};

            imageView.setImageResource(imageIds[index]);

            return rootView;
        }
    }
}
