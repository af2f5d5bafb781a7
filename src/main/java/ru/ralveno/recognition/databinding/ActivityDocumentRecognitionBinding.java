package ru.ralveno.recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;

import ru.ralveno.recognition.R;
import ru.ralveno.recognition.widget.OverlayView;
import ru.ralveno.recognition.widget.RecognitionZoneDrawView;

public final class ActivityDocumentRecognitionBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final CameraView cameraView;

    public final OverlayView overlay;

    public final RecognitionZoneDrawView recognitionZone;

    public final RelativeLayout controls;

    public final ImageView imageTopLeft;

    public final TextView hintText;

    public final ImageView imageTopRight;

    public final ImageView torchIcon;

    public final ImageView imageBottom;

    private ActivityDocumentRecognitionBinding(FrameLayout rootView, CameraView cameraView, OverlayView overlay, RecognitionZoneDrawView recognitionZone, RelativeLayout controls, ImageView imageTopLeft, TextView hintText, ImageView imageTopRight, ImageView torchIcon, ImageView imageBottom) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.overlay = overlay;
        this.recognitionZone = recognitionZone;
        this.controls = controls;
        this.imageTopLeft = imageTopLeft;
        this.hintText = hintText;
        this.imageTopRight = imageTopRight;
        this.torchIcon = torchIcon;
        this.imageBottom = imageBottom;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocumentRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocumentRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_document_recognition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocumentRecognitionBinding bind(@NonNull View rootView) {
        int id = R.id.camera_view;
        missingId:
        {
            CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) break missingId;
            id = R.id.overlay;
            OverlayView overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) break missingId;
            id = R.id.recognition_zone;
            RecognitionZoneDrawView recognitionZone = ViewBindings.findChildViewById(rootView, id);
            if (recognitionZone == null) break missingId;
            id = R.id.controls;
            RelativeLayout controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) break missingId;
            id = R.id.image_top_left;
            ImageView imageTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageTopLeft == null) break missingId;
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) break missingId;
            id = R.id.image_top_right;
            ImageView imageTopRight = ViewBindings.findChildViewById(rootView, id);
            if (imageTopRight == null) break missingId;
            id = R.id.torch_icon;
            ImageView torchIcon = ViewBindings.findChildViewById(rootView, id);
            if (torchIcon == null) break missingId;
            id = R.id.image_bottom;
            ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
            if (imageBottom == null) break missingId;
            return new ActivityDocumentRecognitionBinding((FrameLayout) rootView, cameraView, overlay, recognitionZone, controls, imageTopLeft, hintText, imageTopRight, torchIcon, imageBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
