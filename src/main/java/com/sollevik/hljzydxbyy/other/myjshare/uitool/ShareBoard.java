/*
 * Builds a share dialog on demand. Callers make SnsPlatform entries with createSnsPlatform, add
 * them in order, set a listener and then call show. show looks up each entry's label as a string
 * resource and its icon as a drawable resource, both by name. It lays the entries out in a
 * vertical list, and a tap on a row dismisses the dialog and reports that platform and its
 * keyword.
 */
package com.sollevik.hljzydxbyy.other.myjshare.uitool;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with one entry per platform, its label and icon resolved from their resource names; a
 * tap tells the listener and closes the board.
 */
public class ShareBoard extends Dialog {
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private ShareBoardlistener listener;

    public ShareBoard(Context context) {
        super(context);
    }

    /**
     * Fills a new platform from its arguments; showWord and icon are resource names that show
     * looks up later.
     */
    public static SnsPlatform createSnsPlatform(String showWord, String keyword, String icon,
                                                String iconPressed, int grayIcon) {
        SnsPlatform platform = new SnsPlatform();
        platform.mShowWord = showWord;
        platform.mKeyword = keyword;
        platform.mIcon = icon;
        platform.mIconPressed = iconPressed;
        platform.mGrayIcon = grayIcon;
        return platform;
    }

    public void addPlatform(SnsPlatform platform) {
        platforms.add(platform);
    }

    public void setShareboardclickCallback(ShareBoardlistener listener) {
        this.listener = listener;
    }

    /**
     * The content is rebuilt on every call, so platforms added after an earlier show appear the
     * next time.
     */
    @Override
    public void show() {
        Context context = getContext();
        LinearLayout board = new LinearLayout(context);
        board.setOrientation(LinearLayout.VERTICAL);
        for (final SnsPlatform platform : platforms) {
            // getIdentifier returns 0 when no resource has that name; for the label, the raw
            // showWord is then shown as written.
            int label = context.getResources().getIdentifier(platform.mShowWord, "string", context.getPackageName());
            int icon = context.getResources().getIdentifier(platform.mIcon, "drawable", context.getPackageName());
            TextView entry = new TextView(context);
            entry.setText(label == 0 ? platform.mShowWord : context.getString(label));
            // An icon id of 0 sets no left drawable, so an unmatched icon name leaves a text-only
            // row.
            entry.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            // These padding values are raw pixels, not density-scaled units.
            entry.setCompoundDrawablePadding(16);
            entry.setPadding(32, 24, 32, 24);
            entry.setOnClickListener(v -> {
                // The board closes first, then the listener learns of the tapped platform; with no
                // listener set, a tap only closes the board.
                dismiss();
                if (listener != null) {
                    listener.onclick(platform, platform.mKeyword);
                }
            });
            board.addView(entry);
        }
        setContentView(board);
        super.show();
    }
}
