/*
 * Puts a LazyAdapter between the ViewPager and the caller's adapter when setOffscreenPageLimit was
 * given 0 or less before setAdapter. Because setAdapter reads mLazy at that moment, the call order
 * matters. LazyAdapter keeps a set of allowed positions and passes only those to the real adapter;
 * other positions get an empty placeholder. The set is filled from the current item at setAdapter,
 * from setCurrentItem and from swipes. Each new allowance triggers notifyDataSetChanged, and
 * getItemPosition then reports that placeholder as gone, so the ViewPager rebuilds it as the real
 * page.
 */
package com.cyvatra.youchi.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A ViewPager that, after setOffscreenPageLimit(0), creates a page only once it has been the
 * current page: neighbours the plain ViewPager would prepare stay empty placeholders until shown.
 * (The main tabs need this: some pages load data that needs a login.) With any other limit it is a
 * plain ViewPager.
 */
public class LazyViewPager extends ViewPager {

    /**
     * Read only by setAdapter, so changing the limit afterwards neither wraps nor unwraps the
     * adapter already set.
     */
    private boolean mLazy;
    private LazyAdapter mLazyAdapter;

    public LazyViewPager(Context context) {
        super(context);
        init();
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // reached by swiping: create the real page now
                if (mLazyAdapter != null && mLazyAdapter.allow(position)) {
                    // Posted, so the refresh runs after this selection callback has returned
                    // rather than inside it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLazyAdapter != null) {
                                mLazyAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setOffscreenPageLimit(int limit) {
        mLazy = limit <= 0;
        // ViewPager's own limit cannot go below 1, so neighbours are still instantiated, but as
        // placeholders.
        super.setOffscreenPageLimit(Math.max(limit, 1));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (mLazyAdapter != null) {
            // The old wrapper unregisters from its real adapter so it stops forwarding change
            // notices.
            mLazyAdapter.release();
            mLazyAdapter = null;
        }
        if (mLazy && adapter != null) {
            mLazyAdapter = new LazyAdapter(adapter);
            // The item that is current at this moment, 0 for a fresh pager, is allowed before the
            // ViewPager instantiates pages, so the first page shown is real.
            mLazyAdapter.allow(getCurrentItem());
            super.setAdapter(mLazyAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // Allowing the target before the jump makes it land on a real page rather than a
        // placeholder.
        prepare(item);
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        prepare(item);
        super.setCurrentItem(item, smoothScroll);
    }

    private void prepare(int item) {
        if (mLazyAdapter != null && mLazyAdapter.allow(item)) {
            mLazyAdapter.notifyDataSetChanged();
        }
    }

    /** An empty page standing for a page not created yet. */
    private static final class Placeholder {
        /**
         * Kept so getItemPosition can tell when this position has become allowed.
         */
        final int position;
        final View view;

        Placeholder(int position, View view) {
            this.position = position;
            this.view = view;
        }
    }

    /** Hands pages that may be created to the real adapter, placeholders for the rest. */
    private static final class LazyAdapter extends PagerAdapter {
        private final PagerAdapter mReal;
        private final Set<Integer> mAllowed = new HashSet<>();
        /**
         * Forwards the real adapter's change notices so the ViewPager refreshes through the
         * wrapper.
         */
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                LazyAdapter.this.notifyDataSetChanged();
            }
        };

        LazyAdapter(PagerAdapter real) {
            mReal = real;
            mReal.registerDataSetObserver(mObserver);
        }

        void release() {
            mReal.unregisterDataSetObserver(mObserver);
        }

        /** Marks a page as creatable; true when it was not before. */
        boolean allow(int position) {
            // HashSet.add is true only the first time, which lets callers refresh once per page.
            // Positions are never removed.
            return mAllowed.add(position);
        }

        @Override
        public int getCount() {
            return mReal.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mReal.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (mAllowed.contains(position)) {
                return mReal.instantiateItem(container, position);
            }
            // The placeholder view is added to the container here, and isViewFromObject matches it
            // to its Placeholder.
            View view = new FrameLayout(container.getContext());
            container.addView(view);
            return new Placeholder(position, view);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof Placeholder) {
                container.removeView(((Placeholder) object).view);
            } else {
                mReal.destroyItem(container, position, object);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Placeholders never reach the real adapter, since it did not create them.
            if (!(object instanceof Placeholder)) {
                mReal.setPrimaryItem(container, position, object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mReal.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (object instanceof Placeholder) {
                return ((Placeholder) object).view == view;
            }
            return mReal.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof Placeholder) {
                Placeholder p = (Placeholder) object;
                // An allowed placeholder answers POSITION_NONE, so the ViewPager destroys it and
                // calls instantiateItem again, which now reaches the real adapter. Placeholders
                // that are not yet allowed stay as they are.
                return mAllowed.contains(p.position) ? POSITION_NONE : POSITION_UNCHANGED;
            }
            return mReal.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mReal.getPageTitle(position);
        }

        @Override
        public float getPageWidth(int position) {
            return mReal.getPageWidth(position);
        }

        @Override
        public Parcelable saveState() {
            return mReal.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mReal.restoreState(state, loader);
        }
    }
}
