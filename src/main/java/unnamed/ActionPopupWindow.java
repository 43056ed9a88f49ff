package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup that lists NavigationItems in horizontal or vertical rows, with an arrow pointing at the
 * anchor view.
 */
public class ActionPopupWindow extends BasePopupWindow implements PopupWindow.OnDismissListener {

    private View contentView;
    private ViewGroup trackContainer;
    private ImageView arrowDown;
    private ImageView arrowUp;
    private LayoutInflater inflater;
    private List<NavigationItem> items = new ArrayList<>();
    private ScrollView scroller;
    private int animationStyle;
    private int orientation;
    private int popupWidth = 0;
    private OnItemClickListener itemClickListener;
    /**
     * Child position in trackContainer. It counts separators too, so it can run ahead of
     * itemCount. Three horizontal items give itemCount 3 and insertIndex 5.
     */
    private int insertIndex;
    /**
     * Index into items for the next addItem. It always equals items.size() after an add.
     */
    private int itemCount;

    public ActionPopupWindow(Context context, int orientation) {
        super(context);
        this.orientation = orientation;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // orientation 0 is horizontal, anything else vertical
        if (this.orientation == 0) {
            inflateContent(R.layout.popup_horizontal);
        } else {
            inflateContent(R.layout.popup_vertical);
        }
        // 5: animation chosen from the anchor position
        this.animationStyle = 5;
        itemCount = 0;
    }

    public void addItem(final NavigationItem item) {
        items.add(item);

        // Captured per item, so the click reports the item's index in items, not its child
        // position.
        final int index = this.itemCount;
        String title = item.getTitle();
        Drawable icon = item.getIcon();
        final View actionItem;

        if (orientation == 0) {
            actionItem = inflater.inflate(R.layout.action_item_horizontal, null);
        } else {
            actionItem = inflater.inflate(R.layout.action_item_vertical, null);
        }

        ImageView img = (ImageView) actionItem.findViewById(R.id.iv_icon);
        TextView text = (TextView) actionItem.findViewById(R.id.tv_title);

        // Only the first item gets the primary orange text, and not when the popup belongs to a
        // ProductListView.
        if (this.itemCount == 0 && !(baseContext instanceof ProductListView)) {
            AppHelpers.setTextColorFromResource(baseContext, R.color.color_primary_orange, text);

        }

        // A missing icon or title hides that view rather than leaving an empty gap.
        if (icon != null) {
            img.setImageDrawable(icon);
        } else {
            img.setVisibility(View.GONE);
        }

        if (title != null) {
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }

        final int position = item.getPosition();
        actionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ActionPopupWindow.this, index, position);
                }

                getItem(index);
                item.setSelected(true);
                ActionPopupWindow.this.popupWindow.dismiss();
            }
        });

        actionItem.setFocusable(true);
        actionItem.setClickable(true);

        // A separator goes before every horizontal item except the first, so separators appear
        // only between items.
        if (orientation == 0 && itemCount != 0) {
            View separator = inflater.inflate(R.layout.horiz_separator, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            separator.setLayoutParams(params);
            separator.setPadding(5, 0, 5, 0);

            trackContainer.addView(separator, insertIndex);

            insertIndex++;
        }

        trackContainer.addView(actionItem, insertIndex);

        this.itemCount++;
        insertIndex++;
    }

    public NavigationItem getItem(int index) {
        return items.get(index);
    }


    public void setOnItemClickListener(OnItemClickListener onActionItemClickListener) {
        this.itemClickListener = onActionItemClickListener;
    }

    /**
     * Replaces contentView, trackContainer and rootView. Items added before a second call stay in
     * the old container, so call this before addItem.
     */
    public void inflateContent(int layoutResId) {
        contentView = inflater.inflate(layoutResId, null);

        trackContainer = (ViewGroup) contentView.findViewById(R.id.tracks);

        arrowDown = (ImageView) contentView.findViewById(R.id.arrow_down);
        arrowUp = (ImageView) contentView.findViewById(R.id.arrow_up);

        scroller = (ScrollView) contentView.findViewById(R.id.scroller);

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rootView = contentView;
        popupWindow.setContentView(contentView);
    }

    /**
     * Shows the popup next to the given view.
     *
     * @param anchor - view at which the popup is shown
     */
    public void show(View anchor) {
        int xPos, yPos, arrowPos;
        if (rootView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        // A background drawable is what lets outside touches reach the popup and dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);


        popupWindow.setContentView(rootView);

        int[] location = new int[2];

        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0]
                + anchor.getWidth(), location[1] + anchor.getHeight());
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int contentViewHeight = contentView.getMeasuredHeight();
        // Width is measured once and cached. Items added after the first show do not widen it.
        if (popupWidth == 0) {
            popupWidth = contentView.getMeasuredWidth();
        }
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeigh = windowManager.getDefaultDisplay().getHeight();

        // automatically get X coord of popup (top left)
        if (anchorRect.left + popupWidth > screenWidth) {
            xPos = anchorRect.left - (popupWidth - anchor.getWidth());
            xPos = (xPos < 0) ? 0 : xPos;

            arrowPos = anchorRect.centerX() - xPos;

        } else {
            // A popup narrower than the anchor is centred under it. Otherwise their left edges
            // line up.
            if (anchor.getWidth() > popupWidth) {
                xPos = anchorRect.centerX() - (popupWidth / 2);
            } else {
                xPos = anchorRect.left;
            }

            arrowPos = anchorRect.centerX() - xPos;
        }

        int dyTop = anchorRect.top;
        int dyBottom = screenHeigh - anchorRect.bottom;

        // Opens above only when there is strictly more room above the anchor. Ties open below.
        boolean onTop = dyTop > dyBottom;

        if (onTop) {
            // When the popup is too tall for the space above, it is pinned at y 15 and the
            // scroller is shortened to fit.
            if (contentViewHeight > dyTop) {
                yPos = 15;
                ViewGroup.LayoutParams l = scroller.getLayoutParams();
                l.height = dyTop - anchor.getHeight();
            } else {
                yPos = anchorRect.top - contentViewHeight;
            }
        } else {
            // Below the anchor, the popup overlaps its bottom edge by 20 px.
            yPos = anchorRect.bottom - 20;

            if (contentViewHeight > dyBottom) {
                ViewGroup.LayoutParams l = scroller.getLayoutParams();
                l.height = dyBottom;
            }
        }

        int arrowPosition = onTop ? R.id.arrow_down : R.id.arrow_up;

        ImageView showArrow = ((arrowPosition == R.id.arrow_up) ? arrowUp : arrowDown);
        ImageView hideArrow = ((arrowPosition == R.id.arrow_up) ? arrowDown : arrowUp);

        // Both arrows are placed using arrowUp's measured width.
        final int arrowWidth = arrowUp.getMeasuredWidth();

        showArrow.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();

        // Centres the arrow on the anchor: the left margin is arrowPos minus half the arrow width.
        param.leftMargin = arrowPos - arrowWidth / 2;

        // INVISIBLE keeps the hidden arrow's space, so the content does not shift between the up
        // and down cases.
        hideArrow.setVisibility(View.INVISIBLE);

        int xPosCenter = anchorRect.centerX() - arrowUp.getMeasuredWidth() / 2;

        switch (animationStyle) {
            case 5: // chosen from the anchor position
                // The screen is split into quarters. Left quarter uses the Left animation, the
                // middle half Center, the right quarter Right. With width 1080, rqLeft is 270, so
                // xPosCenter 500 gets Center.
                final int rqLeft = screenWidth / 4;
                if (xPosCenter <= rqLeft) {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
                } else if (xPosCenter > rqLeft && xPosCenter < rqLeft * 3) {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                } else {
                    popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                }
                break;
            case 1: // grow from left
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);

                break;
            case 2: // grow from right
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right);
                break;
            case 3: // grow from center
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
                break;
            case 4: // reflect
                popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
                break;
        }

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
    }

    /**
     * Rebuilds the view for the item at index and swaps it into trackContainer at that same
     * position. The text colour follows the item's selected flag.
     */
    public void updateItem(final NavigationItem item, final int index) {
        final int position = item.getPosition();


        String title = item.getTitle();
        Drawable icon = item.getIcon();
        final View actionItem;

        if (orientation == 0) {
            actionItem = inflater.inflate(R.layout.action_item_horizontal, null);
        } else {
            actionItem = inflater.inflate(R.layout.action_item_vertical, null);
        }

        ImageView img = (ImageView) actionItem.findViewById(R.id.iv_icon);
        TextView text = (TextView) actionItem.findViewById(R.id.tv_title);

        if (!item.isSelected()) {
            AppHelpers.setTextColorFromResource(baseContext, R.color.black_to_orangetext, text);
        } else {
            AppHelpers.setTextColorFromResource(baseContext, R.color.color_primary_orange, text);
        }

        if (icon != null) {
            img.setImageDrawable(icon);
        } else {
            img.setVisibility(View.GONE);
        }

        if (title != null) {
            text.setText(title);
        } else {
            text.setVisibility(View.GONE);
        }

        actionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ActionPopupWindow.this, index, position);
                }

                getItem(index);
                item.setSelected(true);

                // Marks the clicked item as selected and redraws every row. Other items keep their
                // selected flag, and only refreshItems clears it.
                for (int ix = 0; ix < items.size(); ix++) {
                    updateItem(items.get(ix), ix);
                }

                ActionPopupWindow.this.popupWindow.dismiss();
            }
        });

        actionItem.setFocusable(true);
        actionItem.setClickable(true);
        // Horizontal rows have a separator before every item except the first.
        int childIndex = orientation == 0 ? index * 2 : index;
        trackContainer.removeViewAt(childIndex);
        trackContainer.addView(actionItem, childIndex);
    }

    /**
     * Clears selection on every item except selectedIndex, then rebuilds all rows.
     */
    public void refreshItems(int selectedIndex) {
        for (int index = 0; index < items.size(); index++) {
            if (index != selectedIndex) {
                items.get(index).setSelected(false);
            }

            updateItem(items.get(index), index);
        }
    }

    @Override
    public void onDismiss() {
    }

    public interface OnItemClickListener {
        public void onItemClick(ActionPopupWindow source, int pos, int actionId);
    }
}
