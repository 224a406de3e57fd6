/*
 * Builds the mob effect panel: a three-page ViewPager of positive effects, negative effects and
 * options, kept in step with a row of radio-button tabs, plus buttons that apply or remove effects
 * through MobEffectUtils. The pages live in a static list and the current page in a static field,
 * so every view returned by getView shares them. The apply button reads that field to choose
 * between rebuilding the attack effect list and applying effects.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sj4399.mcpetool.mcpesdk.floatview.adapter.EffectRecyclerAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.adapter.UseAttackEffectAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.PotionResources;
import com.sj4399.mcpetool.mcpesdk.floatview.listener.Default;
import com.sj4399.mcpetool.mcpesdk.floatview.util.MobEffectUtils;
import com.sj4399.mcpetool.mcpesdk.floatview.util.ViewUtils;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.ArrayList;
import java.util.List;

public class FloatMobEffectView {
    public static final int POSITIVE_PAGE = 0;
    public static final int NEGATIVE_PAGE = 1;
    public static final int OPTION_PAGE = 2;
    /**
     * Starts at 0 and changes only when the pager reports a new page; the apply button compares it
     * with 2, the options page.
     */
    public static int positionInViewPager;
    /**
     * One list for the whole class: each getView call clears it and fills it with new pages, so
     * the pager adapter always indexes the latest three.
     */
    private static final List<View> FRAGMENTS = new ArrayList<>();
    private static final String[] TITLES = new String[]{"正面", "负面", "选项"};

    private FloatMobEffectView() {
    }

    public static View getView(Context context) {
        final View result = LayoutInflater.from(context).inflate(R.layout.float_mobeffects_main, null);
        // Runs before the pages and button handlers that use MobEffectUtils are created.
        MobEffectUtils.init(context);
        final ViewPager pager = ViewUtils.find(result, R.id.pager);
        // With three pages and a limit of 3, every page stays attached, so destroyItem is seldom
        // reached.
        pager.setOffscreenPageLimit(3);
        final RadioGroup tabLayout = ViewUtils.find(result, R.id.tabs);
        // Each getView call replaces the shared list with three fresh pages.
        FRAGMENTS.clear();
        FRAGMENTS.add(MobEffectFragment.newInstance(context, 1));
        FRAGMENTS.add(MobEffectFragment.newInstance(context, -1));
        FRAGMENTS.add(MobEffectFragment.newInstance(context, 2));
        pager.setAdapter(new PagerAdapter() {
                             @Override
                             public int getCount() {
                                 return FRAGMENTS.size();
                             }

                             @Override
                             public boolean isViewFromObject(View view, Object object) {
                                 // instantiateItem returns the page view itself, so identity is
                                 // the right test.
                                 return view == object;
                             }

                             @Override
                             public Object instantiateItem(ViewGroup container, int position) {
                                 View fragment = FRAGMENTS.get(position);
                                 ((ViewPager) container).addView(fragment);
                                 return fragment;
                             }

                             @Override
                             public void destroyItem(ViewGroup container, int position, Object object) {
                                 ((ViewPager) container).removeView(FRAGMENTS.get(position));

                             }

                             @Override
                             public CharSequence getPageTitle(int position) {
                                 // Indexed by page position, so TITLES must have as many entries
                                 // as FRAGMENTS.
                                 return TITLES[position];
                             }
                         }
        );



        // Records the page, refreshes the attack effect list when the options page appears, and
        // checks the tab at the same index, which needs the tabs to be RadioButtons in page order.
        pager.setOnPageChangeListener(new Default.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                positionInViewPager = position;
                if (position == 2) {
                    UseAttackEffectAdapter.EFFECT_ADAPTER.notifyDataSetChanged();
                }
                ((RadioButton) tabLayout.getChildAt(position)).setChecked(true);

            }
        });

        result.findViewById(R.id.apply_effects).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In attack mode on the options page the effects are not applied; the attack list
                // is rebuilt from every checked positive effect, then every checked negative one,
                // and redrawn.
                if (EffectRecyclerAdapter.MobEffectUse4Attack && positionInViewPager==2) {
                        UseAttackEffectAdapter.EFFECT_ADAPTER.clear();

                        for(PotionResources.Effect effect: MobEffectUtils.getPositiveEffects()){
                            if (effect.isCheck()){
                                UseAttackEffectAdapter.EFFECT_ADAPTER.add(effect);
                            }
                        }
                        for(PotionResources.Effect effect: MobEffectUtils.getNegativeEffects()){
                            if (effect.isCheck()){
                                UseAttackEffectAdapter.EFFECT_ADAPTER.add(effect);
                            }
                        }
                        UseAttackEffectAdapter.EFFECT_ADAPTER.notifyDataSetChanged();
                }else{
                    MobEffectUtils.applyMobEffects();
                }

            }
        });

        result.findViewById(R.id.remove_negative_effects).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEffectUtils.removeNegativeEffects();
            }
        });
        result.findViewById(R.id.remove_all_effects).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobEffectUtils.removeAllEffects();
            }
        });


        // The pager and tab listeners call each other, but the exchange stops because re-checking
        // a checked button fires nothing and setting the current item does not reselect it.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // Copied to a final local so the listener keeps its own index rather than the loop
            // variable.
            final int position = i;
            ((RadioButton) tabLayout.getChildAt(i)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        pager.setCurrentItem(position);
                    }

                }
            });
        }

        return result;

    }


}
