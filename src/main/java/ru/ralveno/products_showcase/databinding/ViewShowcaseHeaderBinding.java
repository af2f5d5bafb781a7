package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.products_showcase.R;

/**
 * Binding for view_showcase_header.xml, with only the views its callers read.
 */
public final class ViewShowcaseHeaderBinding implements ViewBinding {
    public final View headerBackground;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final FrameLayout headerSelfEmployedContainer;
    public final View headerSelfEmployedBackground;
    public final ImageView headerSelfEmployed;
    public final FrameLayout headerBarQrContainer;
    public final ImageView headerBarQr;
    public final FrameLayout headerBarChatContainer;
    public final ImageView headerBarChat;
    public final View headerBarChatNotify;
    public final FrameLayout headerPrizeDrawContainer;
    public final View headerPrizeDrawBackground;
    public final ImageView headerPrizeDraw;
    public final FrameLayout headerSearchContainer;
    public final View headerSearchBackground;
    public final ImageView headerSearch;
    public final RecyclerView offerCardsRecycler;
    public final RecyclerView bestChoicesRecycler;
    private final View rootView;

    private ViewShowcaseHeaderBinding(View rootView, View headerBackground, TextView headerTitle, TextView headerSubtitle, FrameLayout headerSelfEmployedContainer, View headerSelfEmployedBackground, ImageView headerSelfEmployed, FrameLayout headerBarQrContainer, ImageView headerBarQr, FrameLayout headerBarChatContainer, ImageView headerBarChat, View headerBarChatNotify, FrameLayout headerPrizeDrawContainer, View headerPrizeDrawBackground, ImageView headerPrizeDraw, FrameLayout headerSearchContainer, View headerSearchBackground, ImageView headerSearch, RecyclerView offerCardsRecycler, RecyclerView bestChoicesRecycler) {
        this.rootView = rootView;
        this.headerBackground = headerBackground;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerSelfEmployedContainer = headerSelfEmployedContainer;
        this.headerSelfEmployedBackground = headerSelfEmployedBackground;
        this.headerSelfEmployed = headerSelfEmployed;
        this.headerBarQrContainer = headerBarQrContainer;
        this.headerBarQr = headerBarQr;
        this.headerBarChatContainer = headerBarChatContainer;
        this.headerBarChat = headerBarChat;
        this.headerBarChatNotify = headerBarChatNotify;
        this.headerPrizeDrawContainer = headerPrizeDrawContainer;
        this.headerPrizeDrawBackground = headerPrizeDrawBackground;
        this.headerPrizeDraw = headerPrizeDraw;
        this.headerSearchContainer = headerSearchContainer;
        this.headerSearchBackground = headerSearchBackground;
        this.headerSearch = headerSearch;
        this.offerCardsRecycler = offerCardsRecycler;
        this.bestChoicesRecycler = bestChoicesRecycler;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ViewShowcaseHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_showcase_header, parent);
        return bind(parent);
    }

    public static ViewShowcaseHeaderBinding bind(View rootView) {
        int id;
        id = R.id.headerBackground;
        View headerBackground = ViewBindings.findChildViewById(rootView, id);
        if (headerBackground != null) {
            id = R.id.headerTitle;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle != null) {
                id = R.id.headerSubtitle;
                TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
                if (headerSubtitle != null) {
                    id = R.id.headerSelfEmployedContainer;
                    FrameLayout headerSelfEmployedContainer = ViewBindings.findChildViewById(rootView, id);
                    if (headerSelfEmployedContainer != null) {
                        id = R.id.headerSelfEmployedBackground;
                        View headerSelfEmployedBackground = ViewBindings.findChildViewById(rootView, id);
                        if (headerSelfEmployedBackground != null) {
                            id = R.id.headerSelfEmployed;
                            ImageView headerSelfEmployed = ViewBindings.findChildViewById(rootView, id);
                            if (headerSelfEmployed != null) {
                                id = R.id.headerBarQrContainer;
                                FrameLayout headerBarQrContainer = ViewBindings.findChildViewById(rootView, id);
                                if (headerBarQrContainer != null) {
                                    id = R.id.headerBarQr;
                                    ImageView headerBarQr = ViewBindings.findChildViewById(rootView, id);
                                    if (headerBarQr != null) {
                                        id = R.id.headerBarChatContainer;
                                        FrameLayout headerBarChatContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (headerBarChatContainer != null) {
                                            id = R.id.headerBarChat;
                                            ImageView headerBarChat = ViewBindings.findChildViewById(rootView, id);
                                            if (headerBarChat != null) {
                                                id = R.id.headerBarChatNotify;
                                                View headerBarChatNotify = ViewBindings.findChildViewById(rootView, id);
                                                if (headerBarChatNotify != null) {
                                                    id = R.id.headerPrizeDrawContainer;
                                                    FrameLayout headerPrizeDrawContainer = ViewBindings.findChildViewById(rootView, id);
                                                    if (headerPrizeDrawContainer != null) {
                                                        id = R.id.headerPrizeDrawBackground;
                                                        View headerPrizeDrawBackground = ViewBindings.findChildViewById(rootView, id);
                                                        if (headerPrizeDrawBackground != null) {
                                                            id = R.id.headerPrizeDraw;
                                                            ImageView headerPrizeDraw = ViewBindings.findChildViewById(rootView, id);
                                                            if (headerPrizeDraw != null) {
                                                                id = R.id.headerSearchContainer;
                                                                FrameLayout headerSearchContainer = ViewBindings.findChildViewById(rootView, id);
                                                                if (headerSearchContainer != null) {
                                                                    id = R.id.headerSearchBackground;
                                                                    View headerSearchBackground = ViewBindings.findChildViewById(rootView, id);
                                                                    if (headerSearchBackground != null) {
                                                                        id = R.id.headerSearch;
                                                                        ImageView headerSearch = ViewBindings.findChildViewById(rootView, id);
                                                                        if (headerSearch != null) {
                                                                            id = R.id.offerCardsRecycler;
                                                                            RecyclerView offerCardsRecycler = ViewBindings.findChildViewById(rootView, id);
                                                                            if (offerCardsRecycler != null) {
                                                                                id = R.id.bestChoicesRecycler;
                                                                                RecyclerView bestChoicesRecycler = ViewBindings.findChildViewById(rootView, id);
                                                                                if (bestChoicesRecycler != null) {
                                                                                    return new ViewShowcaseHeaderBinding(rootView, headerBackground, headerTitle, headerSubtitle, headerSelfEmployedContainer, headerSelfEmployedBackground, headerSelfEmployed, headerBarQrContainer, headerBarQr, headerBarChatContainer, headerBarChat, headerBarChatNotify, headerPrizeDrawContainer, headerPrizeDrawBackground, headerPrizeDraw, headerSearchContainer, headerSearchBackground, headerSearch, offerCardsRecycler, bestChoicesRecycler);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
