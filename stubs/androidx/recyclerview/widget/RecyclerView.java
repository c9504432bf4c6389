// Stand-in for AndroidX RecyclerView: shows one row per adapter item, stacked by its
// LinearLayoutManager (nothing without a layout manager, set in code or named by the layout's
// layoutManager attribute). Rows are created and bound on the next
// measure after setAdapter or notifyDataSetChanged, reusing a row's holder while its view type
// stays; every row is kept (no recycling, no scrolling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private boolean stale;

    public RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("layoutManager".equals(attrs.getAttributeName(i))) {
                String name = attrs.getAttributeValue(i);
                try {
                    // A name without a dot is looked up in this package and one with a dot
                    // anywhere is taken as the full class name, and only a (Context) constructor
                    // is tried; AndroidX also resolves a leading dot against the app package and
                    // tries the (Context, AttributeSet, int, int) and no-argument constructors.
                    layoutManager = (LayoutManager) Class.forName(name.contains(".") ? name : RecyclerView.class.getPackage().getName() + "." + name)
                            .getConstructor(Context.class).newInstance(context);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create the layout manager " + name, e);
                }
            }
        }
    }

    @Nullable
    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(@Nullable Adapter adapter) {
        if (this.adapter != null && this.adapter.view == this) this.adapter.view = null;
        this.adapter = adapter;
        // An adapter reports to one RecyclerView only, so setting it on a second view stops
        // notifyDataSetChanged reaching the first, whereas AndroidX lets several views observe the
        // same adapter.
        if (adapter != null) adapter.view = this;
        removeAllViews();
        holders.clear();
        dataChanged();
    }

    @Nullable
    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(@Nullable LayoutManager layout) {
        layoutManager = layout;
        dataChanged();
    }

    void dataChanged() {
        stale = true;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private void bindRows() {
        stale = false;
        int count = adapter == null || layoutManager == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                if (holder != null) removeViewInLayout(holder.itemView);
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                if (i < holders.size()) holders.set(i, holder); else holders.add(holder);
                LayoutParams params = holder.itemView.getLayoutParams();
                addViewInLayout(holder.itemView, i, params != null ? params : generateDefaultLayoutParams(), true);
            }
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) removeViewInLayout(holders.remove(holders.size() - 1).itemView);
    }

    private boolean vertical() {
        return layoutManager == null || layoutManager.vertical();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (stale) bindRows();
        int along = 0, across = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            along += vertical() ? h : w;
            across = Math.max(across, vertical() ? w : h);
        }
        int padX = getPaddingLeft() + getPaddingRight(), padY = getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((vertical() ? across : along) + padX, widthSpec),
                resolveSize((vertical() ? along : across) + padY, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = x + lp.leftMargin, top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (vertical()) y = top + child.getMeasuredHeight() + lp.bottomMargin;
            else x = left + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Rows without their own params fill the width here, while the AndroidX
        // LinearLayoutManager gives wrap_content in both directions.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        @NonNull
        public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(@NonNull VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (view != null) view.dataChanged();
        }
    }

    public abstract static class ViewHolder {
        @NonNull
        public final View itemView;
        int viewType;

        public ViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        boolean vertical() {
            return true;
        }
    }
}
