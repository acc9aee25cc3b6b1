/*
 * Shows the counters as a pager of prebuilt pages and serves as MainPresenter's MainView. onCreate
 * creates and attaches the presenter. Once the presenter has the counters, it calls setupPager,
 * which builds every page, sets the adapter and then asks the presenter to select the saved page.
 * Page buttons carry their page view as a tag, and each page view carries a PageViewHolder, so
 * clicks passed to the presenter can reach that page's text views. Each page change asks the
 * presenter to redraw that page.
 */
package me.lam.counter.module.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.lam.counter.R;
import me.lam.counter.module.menu.MenuActivity;
import me.relex.circleindicator.CircleIndicator;

import app.counter.Counter;

import util.DrawableTints;

public class MainActivity extends Activity implements View.OnClickListener, MainView {

    /**
     * Created and attached in onCreate and detached in onDestroy; all clicks and page changes go
     * to it.
     */
    private MainPresenter presenter;
    private ViewPager viewPager;

    @Override
    public void setupPager(final int pageCount) {
        viewPager = findViewById(R.id.viewPager);

        // With the limit equal to the page count, the pager keeps every page attached, so the
        // sizing and listeners set up once in createPageViews stay in place.
        viewPager.setOffscreenPageLimit(pageCount);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int currentPage) {
                // The presenter redraws the page and records it as current, including its counter
                // for later button presses.
                presenter.refreshPage(currentPage);
            }
        });

        final CircleIndicator indicator = findViewById(R.id.circleIndicator);

        final ImageButton imageButtonTitleMenu = findViewById(R.id.imageButtonTitleMenu);
        imageButtonTitleMenu.setImageDrawable(DrawableTints.forButton(this,
            R.drawable.ic_menu_down, R.color.colorControlNormal, R.color.colorControlActivated));
        imageButtonTitleMenu.setOnClickListener(this);

        // The page padding depends on the menu button's height, so wait for layout if needed.
        if (imageButtonTitleMenu.getHeight() == 0) {
            // The listener builds the pages on the first global layout, when the button has a
            // height, and then removes itself so they are built once.
            imageButtonTitleMenu.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewPager.setAdapter(
                            new CounterPagerAdapter(createPageViews(pageCount, viewPager,
                                (int) (imageButtonTitleMenu.getHeight() * 1.2f))));
                        // Must come after setAdapter, because loadPages may call refreshPage, and
                        // getPageView requires an adapter.
                        presenter.loadPages(getApplication());

                        indicator.setViewPager(viewPager);
                        imageButtonTitleMenu.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                    }
                });
        } else {
            // Top padding is 1.2 times the menu button height, cut to an int: a 48 px button gives
            // 57 px.
            viewPager.setAdapter(new CounterPagerAdapter(createPageViews(pageCount, viewPager, 
                (int) (imageButtonTitleMenu.getHeight() * 1.2f))));
            presenter.loadPages(getApplication());

            indicator.setViewPager(viewPager);
        }
    }

    @Override
    public View getPageView(int page) {
        final PagerAdapter adapter = viewPager.getAdapter();
        // Fails with NullPointerException if called before setupPager has set the adapter.
        Objects.requireNonNull(adapter);
        return ((CounterPagerAdapter) adapter).pageAt(page);
    }

    @Override
    public void openMenu(Counter counter, int position) {
        MenuActivity.launch(this, counter, position);
    }

    @Override
    public void setCurrentPage(int page) {
        // Jumps without smooth scrolling. Selecting a different page fires the page-change
        // listener, which redraws it.
        viewPager.setCurrentItem(page, false);
    }

    /**
     * Inflates pageCount page views and returns them, in order, for CounterPagerAdapter. Each page
     * gets its text views in a PageViewHolder tag and its three buttons wired to this activity.
     * Button sizes are computed from the screen and the circle image once the page has been laid
     * out.
     */
    private List createPageViews(
        final int pageCount, final ViewGroup container, final int paddingTop) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final List pageViews = new ArrayList(pageCount);

        for (int page = 0; page < pageCount; page++) {
            // Inflated without attaching, because CounterPagerAdapter adds and removes pages in
            // the pager itself.
            final View pageView = inflater
                .inflate(R.layout.content_counter, container, false);
            pageView.setPadding(0, paddingTop, 0, 0);

            final TextView textViewCounterTitle = pageView.findViewById(R.id.textViewCounterTitle);
            final TextView textViewCounterValue = pageView.findViewById(R.id.textViewCounterValue);
            final TextView textViewCounterPoints
                                                = pageView.findViewById(R.id.textViewCounterPoints);
            pageView.setTag(new PageViewHolder(
                textViewCounterTitle, textViewCounterValue, textViewCounterPoints));

            final TextView textViewCustomPoints = pageView.findViewById(R.id.textViewCustomPoints);
            textViewCustomPoints.setVisibility(View.INVISIBLE);
            // The extra points label starts hidden and reads "0000".
            showCount(textViewCustomPoints, 0);

            final ImageButton imageButtonResetCounter
                    = pageView.findViewById(R.id.imageButtonResetCounter);
            // Click sound and haptics are off, because the presenter plays its own tone and
            // vibration.
            imageButtonResetCounter.setSoundEffectsEnabled(false);
            imageButtonResetCounter.setHapticFeedbackEnabled(false);
            imageButtonResetCounter.setImageDrawable(
                DrawableTints.forButton(this, R.drawable.ic_cancel_circle,
                    R.color.colorControlNormal, R.color.colorControlActivated));
            imageButtonResetCounter.setOnClickListener(this);
            // The page view tag lets MainPresenter reach the page's PageViewHolder through this
            // button.
            imageButtonResetCounter.setTag(pageView);

            final ImageButton imageButtonDecrement
                    = pageView.findViewById(R.id.imageButtonDecrement);
            imageButtonDecrement.setSoundEffectsEnabled(false);
            imageButtonDecrement.setHapticFeedbackEnabled(false);
            imageButtonDecrement.setImageDrawable(
                DrawableTints.forButton(this, R.drawable.ic_minus,
                    R.color.colorControlNormal, R.color.colorControlActivated));
            imageButtonDecrement.setOnClickListener(this);
            imageButtonDecrement.setTag(pageView);

            final ImageButton imageButtonIncrement
                    = pageView.findViewById(R.id.imageButtonIncrement);
            imageButtonIncrement.setSoundEffectsEnabled(false);
            imageButtonIncrement.setHapticFeedbackEnabled(false);
            imageButtonIncrement.setImageDrawable(
                DrawableTints.forButton(this, R.drawable.ic_plus,
                    R.color.colorControlNormal, R.color.colorControlActivated));
            imageButtonIncrement.setOnClickListener(this);
            imageButtonIncrement.setTag(pageView);

            // A freshly inflated page has not been measured, so the button sizing has to wait
            // until its circle image has a real size.
            if (pageView.getHeight() == 0) {
                pageView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final View imageViewCircle
                                = pageView.findViewById(R.id.imageViewCircle);
                            final int circleSize = Math.min(imageViewCircle.getWidth(),
                                imageViewCircle.getHeight());

                            final int screenSize
                                = Math.min(getResources().getDisplayMetrics().widthPixels,
                                getResources().getDisplayMetrics().heightPixels);
                            // Example with a 1080x1920 screen and a 600 px circle: screenSize
                            // 1080, target min(486, 600) = 486, small 243, and space (1080 - 486 -
                            // 243) / 3 = 117.
                            final int imageTargetSize 
                                = Math.min((int) (screenSize * 0.45f), circleSize);
                            final int imageSmallSize 
                                = (int) (imageTargetSize / 2f);
                            final int space 
                                = (int) ((screenSize - imageTargetSize - imageSmallSize) / 3f);

                            final ViewGroup.MarginLayoutParams 
                            layoutParamsDecrement = (ViewGroup.MarginLayoutParams) imageButtonDecrement.getLayoutParams();
                            if (layoutParamsDecrement != null) {
                                // Half the size difference, (486 - 243) / 2 = 121 in the example,
                                // moves the smaller decrement button down to the middle of the
                                // increment button's height.
                                layoutParamsDecrement.topMargin 
                                    = (int) ((imageTargetSize - imageSmallSize) / 2f);
                                layoutParamsDecrement.width = imageSmallSize;
                                layoutParamsDecrement.height = imageSmallSize;
                                imageButtonDecrement.setLayoutParams(layoutParamsDecrement);
                            }

                            final ViewGroup.LayoutParams 
                            layoutParamsIncrement = imageButtonIncrement.getLayoutParams();
                            if (layoutParamsIncrement != null) {
                                layoutParamsIncrement.width = imageTargetSize;
                                layoutParamsIncrement.height = imageTargetSize;
                                imageButtonIncrement.setLayoutParams(layoutParamsIncrement);
                            }

                            final ViewGroup parent = (ViewGroup) imageButtonDecrement.getParent();
                            // Adds four spacers sized space, space/2, space/2 and space. In the
                            // example they are 117, 58, 58 and 117, which together with 243 and
                            // 486 come to 1079 of the 1080 px. Each spacer is inserted at the
                            // button's index less one, or at 0 when the button is first, and right
                            // after the button.
                            parent.addView(new Space(parent.getContext()),
                                parent.indexOfChild(
                                    imageButtonDecrement) == 0 ? 0 : parent.indexOfChild(
                                    imageButtonDecrement) - 1,
                                new ViewGroup.LayoutParams(space, space));
                            parent.addView(new Space(parent.getContext()),
                                parent.indexOfChild(imageButtonDecrement) + 1,
                                new ViewGroup.LayoutParams(space / 2, space / 2));
                            parent.addView(new Space(parent.getContext()),
                                parent.indexOfChild(
                                    imageButtonIncrement) == 0 ? 0 : parent.indexOfChild(
                                    imageButtonIncrement) - 1,
                                new ViewGroup.LayoutParams(space / 2, space / 2));
                            parent.addView(new Space(parent.getContext()),
                                parent.indexOfChild(imageButtonIncrement) + 1,
                                new ViewGroup.LayoutParams(space, space));

                            // The buttons are shown only after they have been given their computed
                            // sizes.
                            imageButtonDecrement.setVisibility(View.VISIBLE);
                            imageButtonIncrement.setVisibility(View.VISIBLE);

                            pageView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    });
            } else {
                // Same sizing as in the layout listener, done right away because this page already
                // has a height.
                final View imageViewCircle
                    = pageView.findViewById(R.id.imageViewCircle);
                final int circleSize = Math.min(imageViewCircle.getWidth(),
                    imageViewCircle.getHeight());

                final int screenSize
                    = Math.min(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
                final int imageTargetSize
                    = Math.min((int) (screenSize * 0.45f), circleSize);
                final int imageSmallSize
                    = (int) (imageTargetSize / 2f);
                final int space
                    = (int) ((screenSize - imageTargetSize - imageSmallSize) / 3f);

                final ViewGroup.MarginLayoutParams
                layoutParamsDecrement = (ViewGroup.MarginLayoutParams) imageButtonDecrement.getLayoutParams();
                if (layoutParamsDecrement != null) {
                    layoutParamsDecrement.topMargin
                        = (int) ((imageTargetSize - imageSmallSize) / 2f);
                    layoutParamsDecrement.width = imageSmallSize;
                    layoutParamsDecrement.height = imageSmallSize;
                    imageButtonDecrement.setLayoutParams(layoutParamsDecrement);
                }

                final ViewGroup.LayoutParams
                layoutParamsIncrement = imageButtonIncrement.getLayoutParams();
                if (layoutParamsIncrement != null) {
                    layoutParamsIncrement.width = imageTargetSize;
                    layoutParamsIncrement.height = imageTargetSize;
                    imageButtonIncrement.setLayoutParams(layoutParamsIncrement);
                }

                final ViewGroup parent = (ViewGroup) imageButtonDecrement.getParent();
                // Same spacer arrangement as in the listener path: space, space/2, space/2 and
                // space around the two buttons.
                parent.addView(new Space(parent.getContext()),
                    parent.indexOfChild(
                        imageButtonDecrement) == 0 ? 0 : parent.indexOfChild(
                        imageButtonDecrement) - 1,
                    new ViewGroup.LayoutParams(space, space));
                parent.addView(new Space(parent.getContext()),
                    parent.indexOfChild(imageButtonDecrement) + 1,
                    new ViewGroup.LayoutParams(space / 2, space / 2));
                parent.addView(new Space(parent.getContext()),
                    parent.indexOfChild(
                        imageButtonIncrement) == 0 ? 0 : parent.indexOfChild(
                        imageButtonIncrement) - 1,
                    new ViewGroup.LayoutParams(space / 2, space / 2));
                parent.addView(new Space(parent.getContext()),
                    parent.indexOfChild(imageButtonIncrement) + 1,
                    new ViewGroup.LayoutParams(space, space));

                imageButtonDecrement.setVisibility(View.VISIBLE);
                imageButtonIncrement.setVisibility(View.VISIBLE);
            }

            pageViews.add(pageView);
        }

        return pageViews;
    }

    @Override
    public void onClick(View v) {
        // The presenter needs the activity as well as the view, for the interstitial shown before
        // reset and menu actions.
        presenter.handleClick(this, v);
    }

    @Override
    public void showIncrement(TextView textViewIncrement, long increment) {
        // Steps below 1 are shown as one: 0 and -3 both read "+1", and 5 reads "+5".
        textViewIncrement.setText(
            String.format(Locale.ENGLISH, "+%d", (increment < 1 ? 1 : increment)));
    }

    @Override
    public void showCount(TextView textViewCount, long count) {
        // Pads to at least four digits: 7 becomes "0007", while 12345 is shown in full.
        // Locale.ENGLISH keeps the digits ASCII on every device locale.
        textViewCount.setText(String.format(Locale.ENGLISH, "%04d", count));
    }

    @Override
    public void showTitle(TextView textViewTitle, String title, int position) {
        // A null or empty title falls back to the counter string plus the 1-based position, so
        // page 0 is numbered 1.
        textViewTitle.setText(TextUtils.isEmpty(title)
            ? String.format(Locale.ENGLISH, "%s %d", getString(R.string.counter), (position + 1))
            : title);
    }

    @Override
    public void pulse(TextView textView) {
        final float X_FACTOR = 1.03f;
        final int SCALE_DURATION = 100;

        // Scales around the view's centre up to 3 percent larger over 100 ms. The listener then
        // scales it back down over another 100 ms, 200 ms in all.
        final Animation animationScaleUp
                = new ScaleAnimation(1, X_FACTOR, 1, X_FACTOR,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationScaleUp.setDuration(SCALE_DURATION);
        animationScaleUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                final Animation animationScaleDown
                        = new ScaleAnimation(X_FACTOR, 1, X_FACTOR, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animationScaleDown.setDuration(SCALE_DURATION);

                textView.startAnimation(animationScaleDown);
            }

            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        textView.startAnimation(animationScaleUp);
    }

    @Override
    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Pads the root by the top and bottom system bar insets and keeps its own left and right
        // padding. Returning CONSUMED stops the insets from reaching child views.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.coordinatorLayout),
            (v, windowInsets) -> {
                androidx.core.graphics.Insets bars
                    = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(
                    v.getPaddingLeft(), bars.top,
                    v.getPaddingRight(), bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            });

        presenter = new MainPresenter(this);
        // attach starts loading the counters, and that load ends in setupPager, so the pager
        // exists only after the stored counters have loaded.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching first unregisters the receiver, releases the tone generator, closes any dialog
        // and drops the view, so late callbacks find a null view and do nothing.
        presenter.detach(this);

        super.onDestroy();
    }

    /**
     * Serves a fixed list of prebuilt views. A removed page stays in the list and is added back
     * later with the same listeners and sizes.
     */
    private static final class CounterPagerAdapter extends PagerAdapter {
        private final List pageViews;

        CounterPagerAdapter(List pageViews) {
            this.pageViews = pageViews;
        }

        View pageAt(int position) {
            return (View) pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) pageViews.get(position));
            // The view itself is the page key, which is why isViewFromObject compares by identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }

    /**
     * Stored as each page view's tag. refreshPage writes the title, count and step into these
     * views, and the increment and decrement handlers pulse countView.
     */
    static final class PageViewHolder {
        final TextView titleView;
        final TextView countView;
        final TextView pointsView;

        PageViewHolder(TextView titleView, TextView countView, TextView pointsView) {
            this.titleView = titleView;
            this.countView = countView;
            this.pointsView = pointsView;
        }
    }
}
