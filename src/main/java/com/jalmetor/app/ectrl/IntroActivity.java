/*
 * Shows a three-page intro slider and records when the user leaves it. onCreate binds the views,
 * builds the pager and installs a page listener. The listener blends the background between page
 * colors while swiping; on a settled page it updates the dot indicators and swaps Skip and Next
 * for Finish on the last page. Next advances a page, while Finish or Skip stores "introstatus" and
 * opens MainActivity. The colors array also sets the page count, which has to match the three
 * indicators and three slide images.
 */
package com.jalmetor.app.ectrl;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.diagnostics.SettingsStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

public class IntroActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.btnSkip)
    public AppCompatButton btnSkip;
    @BindView(R.id.btnFinish)
    public AppCompatButton btnFinish;
    @BindView(R.id.btnNext)
    public AppCompatImageButton btnNext;
    public ImageView[] indicators;
    public SliderAdapter pagerAdapter;
    /**
     * Tracks the selected page; onPageSelected keeps it in sync, and Next clicks advance from it.
     */
    public int currentPage = 0;

    public int[] colors;
    public SettingsStore preferences;
    public Unbinder unbinder;

    public ArgbEvaluator colorEvaluator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Binding has to happen first, since the pager and buttons are used below.
        this.unbinder = ButterKnife.bind(this);

        preferences = new SettingsStore(this);

        indicators = new ImageView[]{findViewById(R.id.imgView1),
                findViewById(R.id.imgView2),
                findViewById(R.id.imgView3)};

        colors = new int[]{Color.parseColor("#FFC107"),
                Color.parseColor("#3F51B5"),
                Color.parseColor("#8BC34A")};

        colorEvaluator = new ArgbEvaluator();

        pagerAdapter = new SliderAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(pagerAdapter);
        // Gives the first page its color before any scroll callback fires.
        mViewPager.setBackgroundColor(colors[0]);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset goes from 0 to 1 on the way from page position to the next, so at
                // 0.5 between pages 0 and 1 the color is halfway between colors[0] and colors[1];
                // on the last page both ends are the same color, which keeps the index inside the
                // array.
                final int colorInt = (int) colorEvaluator.evaluate(positionOffset,
                        colors[position],
                        position == colors.length - 1 ? colors[position] : colors[position + 1]);

                mViewPager.setBackgroundColor(colorInt);
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                for (int i = 0; i < indicators.length; i++) {
                    indicators[i].setImageResource(i == position ?
                            R.drawable.indicator_selected :
                            R.drawable.indicator_unselected);
                }
                mViewPager.setBackgroundColor(colors[position]);

                // Page 2 is the last of three: Skip is hidden but keeps its space, Next is removed
                // and Finish is shown.
                btnSkip.setVisibility(position == 2 ? View.INVISIBLE : View.VISIBLE);
                btnNext.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
                btnFinish.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);

        btnNext.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
    }

    public final void finishIntro() {
        preferences.editor.putBoolean("introstatus", true);
        preferences.editor.commit();
        // finish() removes the intro from the back stack, so Back from MainActivity does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // The pre-increment updates currentPage before the call; Next is gone on the last
                // page, so this never goes past index 2.
                mViewPager.setCurrentItem(++currentPage, true);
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
        unbinder.unbind();
    }

    /**
     * An inner (not static) class, so getCount can read the activity's colors array.
     */
    public class SliderAdapter extends FragmentPagerAdapter {

        public SliderAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each page is a slide whose "section_number" argument is its position.
         */
        @Override
        public Fragment getItem(int position) {
            SlideFragment fragment = new SlideFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // Page count follows colors: three colors give three pages.
            return colors.length;
        }
    }

    /**
     * A static nested fragment, so the system can recreate it without an activity instance.
     */
    public static class SlideFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.fragment_main, container, false);
            AppCompatImageView imageView = rootView.findViewById(R.id.slider_image);

            // The position from the adapter picks the slide image, so it has to stay below three.
            int index = getArguments().getInt("section_number");

            int[] imageIds = new int[]{R.drawable.intro1, R.drawable.intro2, R.drawable.intro3};

            imageView.setImageResource(imageIds[index]);

            return rootView;
        }
    }
}
