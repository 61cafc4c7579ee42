/*
 * Runs one group chat screen: it loads the group's stored messages from the local database, shows
 * them in a message list, and sends new text, image, voice and video messages. The messages come
 * from typing, picking, recording or the camera in the chat input view. Text goes straight to the
 * send API. Media messages go through one RxJava emitter: they are added to the list on the main
 * thread, uploaded as multipart files, given typed content built from the upload's resource id,
 * and then sent. Incoming messages for the same group arrive as RxBus events and are marked as
 * received before being added. Position 0 of the list holds the newest message, so new rows go to
 * the start and "scroll to bottom" means scrolling to position 0.
 */
package com.zenretro.hsbdimlibrary.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.CameraControllerListener;
import cn.jiguang.imui.chatinput.listener.OnCameraCallbackListener;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.chatinput.model.VideoItem;
import cn.jiguang.imui.chatinput.record.RecordVoiceButton;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IMessage.MessageStatus;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ViewHolderController;
import cn.jiguang.imui.messages.ptr.PullToRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.zenretro.hsbdimlibrary.R;
import com.zenretro.hsbdimlibrary.api.ApiManager;
import com.zenretro.hsbdimlibrary.api.BaseObserver;
import com.zenretro.hsbdimlibrary.dao.ImDatabase;
import com.zenretro.hsbdimlibrary.entity.Message;
import com.zenretro.hsbdimlibrary.enums.ContentTypeEnum;
import com.zenretro.hsbdimlibrary.pojo.DefaultUser;
import com.zenretro.hsbdimlibrary.pojo.FileContent;
import com.zenretro.hsbdimlibrary.pojo.Group;
import com.zenretro.hsbdimlibrary.pojo.ImageContent;
import com.zenretro.hsbdimlibrary.pojo.MyMessage;
import com.zenretro.hsbdimlibrary.pojo.Result;
import com.zenretro.hsbdimlibrary.pojo.TxtContent;
import com.zenretro.hsbdimlibrary.pojo.VideoContent;
import com.zenretro.hsbdimlibrary.pojo.VoiceContent;
import com.zenretro.hsbdimlibrary.util.ClipboardUtils;
import com.zenretro.hsbdimlibrary.util.RxBus;
import com.zenretro.hsbdimlibrary.view.ImageDialog;
import com.zenretro.hsbdimlibrary.view.VideoViewHolder;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tencent.mmkv.MMKV;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import static cn.jiguang.imui.commons.models.IMessage.MessageStatus.CREATED;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.RECEIVE_FILE;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.RECEIVE_IMAGE;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.RECEIVE_TEXT;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.RECEIVE_VIDEO;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.RECEIVE_VOICE;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.SEND_FILE;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.SEND_IMAGE;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.SEND_TEXT;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.SEND_VIDEO;
import static cn.jiguang.imui.commons.models.IMessage.MessageType.SEND_VOICE;
import static com.zenretro.hsbdimlibrary.enums.VideoTypeEnum.MP4;
import static com.zenretro.hsbdimlibrary.enums.VoiceTypeEnum.M4A;

public class ChatActivity extends BaseActivity implements OnMenuClickListener, SensorEventListener, OnCameraCallbackListener {
    /**
     * Log tag, also used as the tag of the proximity wake lock.
     */
    private static final String TAG = ChatActivity.class.getName();
    /**
     * Prefix that turns Base64 JPEG bytes into a data URI; thumbnails built in uploadFile are
     * stored as this prefix plus the encoded bytes, and image rows later use that string as their
     * media path.
     */
    public static final String BASE64_IMAGE_PREFIX = "data:image/jpeg;base64,";

    private final int RC_RECORD_VOICE = 1;
    private final int RC_CAMERA = 2;
    private final int RC_PHOTO = 3;
    /**
     * Target size for compressed JPEGs: 20 × 1024 = 20480 bytes. compressImage lowers quality
     * until the output fits, but may still return more if quality 10 is too large.
     */
    private static final long maxBytes = 20 * 1024;
    /**
     * Static, so the last keyboard height learned on any chat screen carries over to the next one;
     * 700 pixels is used only until the soft-input listener reports a positive height.
     */
    private static int softHeight = 700;
    /**
     * Callbacks reach the activity through this weak reference and skip their work once it has
     * been cleared.
     */
    private WeakReference<ChatActivity> weakReference = new WeakReference<ChatActivity>(this);
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private MessageList messageList;
    private PullToRefreshLayout pullToRefreshLayout;
    private MsgListAdapter<MyMessage> adapter;
    private ChatInputView chatInputView;
    private RecordVoiceButton recordVoiceBtn;
    private Context context;
    /**
     * Set in onCreate when the upload pipeline is subscribed; every media message (recorded voice,
     * picked image or video, camera photo) enters the pipeline through onNext on this emitter.
     */
    private ObservableEmitter<MyMessage> fileMessageEmitter;
    /**
     * Current user's id from the in-memory cache, empty when absent; it is compared with each
     * message's source id to choose sent or received display, and it is passed to the adapter.
     */
    private String userId;
    /**
     * Group from the launching intent; its id is the destination of every outgoing message and the
     * filter for incoming ones, so it must be present for init and every sender.
     */
    private Group group;
    private View chatLayout;
    /**
     * Sender attached to outgoing messages, parsed from the JSON stored under "user" in the
     * default MMKV store.
     */
    private DefaultUser user;

    private Sensor mSensor;
    private SensorManager mSensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_chat);

        // The "group" extra must be present, since init reads its name for the toolbar title right
        // away.
        this.group = getIntent().getParcelableExtra("group");
        CacheMemoryUtils cacheMemoryUtils = CacheMemoryUtils.getInstance();
        userId = cacheMemoryUtils.get("userId", "");
        // The result is set up front, so the caller receives RESULT_FIRST_USER with the launching
        // intent whenever this screen finishes.
        setResult(RESULT_FIRST_USER, this.getIntent());
        user = JSONObject.parseObject(MMKV.defaultMMKV().decodeString("user", ""), DefaultUser.class);
        // Asks for camera, storage and microphone permissions together. The outcome is not checked
        // here; the microphone, gallery and camera mode switches below ask again for what each
        // needs.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                )
                .withListener(new MultiplePermissionsListener() {
                    // The report is not examined.
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Lets the system permission dialog appear without a custom rationale
                        // being shown first.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
        // init creates the views and the adapter that the pipeline's onNext uses, so it runs
        // before any message can be emitted.
        init();

        // Keep the emitter so recorded or picked files can be pushed into the upload pipeline
        Observable.create((ObservableOnSubscribe<MyMessage>) messageObservableEmitter -> {
            Log.d(TAG, "======> thread ObservableOnSubscribe " + Thread.currentThread().getName());
            // No subscribeOn is applied, so this body runs synchronously inside subscribe() on the
            // main thread and the emitter field is set before onCreate returns. If the weak
            // reference were cleared, the field would stay null.
            if (weakReference.get() != null)
                weakReference.get().fileMessageEmitter = messageObservableEmitter;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<MyMessage>() {
            @Override
            protected void onStart() {
                Log.d(TAG, "======> thread onStart" + Thread.currentThread().getName());
                super.onStart();
            }

            @Override
            public void onNext(MyMessage myMessage) {
                // The pending message appears at the newest position first, then its upload
                // starts; the upload later changes this same object's content and status.
                adapter.addToStart(myMessage, true);
                uploadFileMessage(myMessage);
                Log.d(TAG, "======> thread onNext" + Thread.currentThread().getName());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the voice replay listener held by the shared ViewHolderController singleton and
        // unregisters the proximity listener, so neither calls back into this destroyed activity.
        ViewHolderController.getInstance().setReplayVoiceListener(null);
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    /**
     * A screen-off proximity wake lock is created only on API 21 and later, and this activity is
     * registered on the default proximity sensor. Any exception is only logged, leaving whatever
     * fields were already assigned.
     */
    private void registerProximitySensorListener() {
        try {
            mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (mPowerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            }
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            if (mSensorManager != null) {
                mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                // This activity receives the sensor callbacks, which are empty below; onDestroy
                // unregisters it.
                mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // The toolbar field is inherited; if the layout has no toolbar, the title and back
        // navigation are skipped.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(this.group.getName());
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The back arrow finishes the activity, which returns the result set in onCreate.
                toolbar.setNavigationOnClickListener(v -> finish());
            }
        }
        registerProximitySensorListener();
        // context is assigned here, before the recording callbacks and database calls that read it
        // can run.
        this.context = this;
        chatLayout = findViewById(R.id.chat_view);
        messageList = findViewById(R.id.msg_list);
        pullToRefreshLayout = findViewById(R.id.pull_to_refresh_layout);
        chatInputView = findViewById(R.id.chat_input);



        chatInputView.setMenuClickListener(this);
        // Menu panels open at the remembered keyboard height, so switching between keyboard and
        // menu keeps the input bar at the same place.
        if (weakReference.get() != null)
            weakReference.get().chatInputView.setMenuContainerHeight(softHeight);

        // Match the menu container height to the soft keyboard height
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            // A height of zero means the keyboard closed. Only a new positive height is stored and
            // applied to the menu container.
            if (height > 0 && softHeight != height) {
                softHeight = height;
                if (weakReference.get() != null)
                    weakReference.get().chatInputView.setMenuContainerHeight(softHeight);
            }
        });

        // Tapping the message list hides the keyboard when it is shown and always closes an open
        // menu.
        messageList.setOnTouchListener((v, event) -> {
            if (chatInputView.isKeyboardVisible()) {
                if (weakReference.get() != null)
                    KeyboardUtils.hideSoftInput(weakReference.get());
            }
            chatInputView.dismissMenuLayout();
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            return false;
        });

        recordVoiceBtn = chatInputView.getRecordVoiceButton();
        recordVoiceBtn.setRecordVoiceListener(new RecordVoiceListener() {
            @Override
            public void onStartRecord() {
                // Recordings are stored in a location built from the app's private files directory
                // and "voice", and each gets a random UUID as its file name so recordings never
                // overwrite each other.
                String voicePath = context.getFilesDir().getAbsolutePath() + File.pathSeparator + "voice";
                recordVoiceBtn.setVoiceFilePath(voicePath, UUID.randomUUID().toString());
            }

            @Override
            public void onFinishRecord(File voiceFile, int duration) {
                // Builds a CREATED outgoing voice message that points at the recorded file and
                // carries its duration. The emitter hands it to onNext in onCreate, which lists
                // and uploads it.
                fileMessageEmitter.onNext(MyMessage.builder().mMsgStatus(CREATED).type(SEND_VOICE).mediaFilePath(voiceFile.getAbsolutePath()).destinationId(group.getId())
                        .user(user)
                        .duration(duration)
                        .contentType(ContentTypeEnum.VOICE).build());
            }

            // Cancel and preview callbacks do nothing; only a finished recording produces a
            // message.
            @Override
            public void onCancelRecord() {

            }

            @Override
            public void onPreviewCancel() {

            }

            @Override
            public void onPreviewSend() {

            }
        });
        // Camera results come back through onTakePictureCompleted and the video record callbacks
        // near the end of the class.
        chatInputView.setOnCameraCallbackListener(this);




        // Hides the toolbar while the camera is full screen or in video mode, and shows it again
        // on recover or close. onTakePictureCompleted and onSendFiles also show it again.
        chatInputView.setCameraControllerListener(new CameraControllerListener() {
            @Override
            public void onFullScreenClick() {
                if (weakReference.get() != null)
                    ((ChatActivity) weakReference.get()).toolbar.setVisibility(View.GONE);
            }

            @Override
            public void onRecoverScreenClick() {
                if (weakReference.get() != null)
                    ((ChatActivity) weakReference.get()).toolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCloseCameraClick() {
                if (weakReference.get() != null)
                    ((ChatActivity) weakReference.get()).toolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSwitchCameraModeClick(boolean videoMode) {
                // Switching back to photo mode leaves the toolbar as it is.
                if (videoMode) {
                    if (weakReference.get() != null)
                        ((ChatActivity) weakReference.get()).toolbar.setVisibility(View.GONE);
                }
            }
        });
        // The adapter is set up last, after every view is found, because it also loads the stored
        // history into the list.
        initMsgAdapter();

    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMsgAdapter() {

        // Bubble bounds in pixels, 60 dp and 200 dp times the screen density; for example, density
        // 2 gives 120 and 400. Despite their names, both bound whichever side of the image is
        // longer.
        final float MIN_HEIGHT = getResources().getDisplayMetrics().density * 60.0F;
        final float MAX_WIDTH = getResources().getDisplayMetrics().density * 200.0F;

        ImageLoader imageLoader = new ImageLoader() {

            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                if (weakReference.get() != null) {
                    // Avatars may name a drawable: "R.drawable.x" is reduced to "x" and looked up
                    // in this package. getIdentifier returns 0 when no such drawable exists.
                    if (string.contains("R.drawable")) {
                        Integer resId = getResources().getIdentifier(string.replace("R.drawable.", ""),
                                "drawable",
                                getPackageName());
                        avatarImageView.setImageResource(resId);
                    } else {
                        // Any other string is loaded by Glide, cropped to a circle, and shows the
                        // default head icon while loading or when the source is null.
                        Glide.with((weakReference.get())).load(string)
                                .apply(new RequestOptions().circleCrop()
                                        .placeholder(R.drawable.aurora_headicon_default)
                                        .fallback(R.drawable.aurora_headicon_default)
                                        .dontAnimate()).into(avatarImageView);
                    }
                }
            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                if (weakReference.get() != null) {
                    // Loaded as a Bitmap into a custom target so the view can be resized to the
                    // image's shape before the image is shown.
                    Glide.with(weakReference.get()).asBitmap().load(string)
                            .apply(new RequestOptions().fitCenter()
                                    .placeholder(R.drawable.aurora_picture_not_found)
                                    .fallback(R.drawable.aurora_picture_not_found)
                                    .dontAnimate())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int imgWidth = resource.getWidth();
                                    int imgHeight = resource.getHeight();
                                    Log.d(TAG, "Image width " + imgWidth + " height: " + imgHeight);
                                    // Fit the longer side between MIN_HEIGHT and MAX_WIDTH
                                    float width = 0, height = 0;
                                    // Worked example at density 2 (bounds 120 and 400). A 1000×500
                                    // image takes the first branch: width 400, height
                                    // 500/(1000/400) = 200. A 100×20 image takes the second: width
                                    // 120, height 20/(100/120) = 24. A 300×50 image takes the
                                    // third: ratio 6 is capped to 3, giving 300×100.
                                    if (imgWidth > imgHeight) {
                                        width = imgWidth;
                                        if (width > MAX_WIDTH) {
                                            width = MAX_WIDTH;
                                            // imgWidth / width divides an int by a float, so the
                                            // division is in floating point and the height keeps
                                            // the image's aspect ratio.
                                            height = imgHeight / (imgWidth / width);
                                            if (height <= MIN_HEIGHT) {
                                                height = MIN_HEIGHT;
                                            }
                                        } else if (width < MIN_HEIGHT) {
                                            // Small images are enlarged until the long side
                                            // reaches the minimum; in this branch only the other
                                            // side is capped, at the maximum.
                                            width = MIN_HEIGHT;
                                            height = imgHeight / (imgWidth / width);
                                            if (height >= MAX_WIDTH) {
                                                height = MAX_WIDTH;
                                            }
                                        } else {
                                            // side ratio, capped at 3
                                            float widthHeightSize = (float) imgWidth / imgHeight;
                                            if (widthHeightSize > 3.0f) {
                                                widthHeightSize = 3.0f;
                                            }
                                            height = width / widthHeightSize;
                                        }
                                    } else {
                                        // Portrait and square images mirror the branches above
                                        // with width and height swapped; a square image always
                                        // takes this branch.
                                        height = imgHeight;
                                        if (height > MAX_WIDTH) {
                                            height = MAX_WIDTH;
                                            width = imgWidth / (imgHeight / height);
                                            if (width <= MIN_HEIGHT) {
                                                width = MIN_HEIGHT;
                                            }
                                        } else if (height < MIN_HEIGHT) {
                                            height = MIN_HEIGHT;
                                            width = imgWidth / (imgHeight / height);
                                            if (width >= MAX_WIDTH) {
                                                width = MAX_WIDTH;
                                            }
                                        } else {
                                            // side ratio, capped at 3
                                            float widthHeightSize = (float) imgHeight / imgWidth;
                                            if (widthHeightSize > 3.0f) {
                                                widthHeightSize = 3.0f;
                                            }
                                            width = height / widthHeightSize;
                                        }
                                    }

                                    // The view's existing layout params are changed in place, so
                                    // they must already be set. A recycled view takes the new size
                                    // each time an image is bound to it.
                                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                    params.width = (int) width;
                                    params.height = (int) height;

                                    imageView.setLayoutParams(params);
                                    Matrix matrix = new Matrix();
                                    // Scales the bitmap to exactly the computed size, so it fills
                                    // the resized view without further fitting.
                                    matrix.postScale(width / imgWidth, height / imgHeight);
                                    Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, imgWidth, imgHeight, matrix, true);
                                    imageView.setImageBitmap(bitmap);
                                }
                            });
                }
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                if (weakReference.get() != null) {
                    Glide.with(weakReference.get()).asBitmap()
                            .load(uri)
                            .apply(new RequestOptions()
                                    .frame(5000000)
                                    .override(200, 400)).into(imageCover);
                }

            }
        };
        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        // Received videos use VideoViewHolder with their own layout instead of the default holder.
        holdersConfig.setReceiveVideoLayout(R.layout.item_messagelist_recieve_video);
        holdersConfig.setReceiveVideoMsg(VideoViewHolder.class, R.layout.item_messagelist_recieve_video);
        // The adapter gets the current user id, the holder configuration and the image loader
        // above.
        adapter = new MsgListAdapter<MyMessage>(this.userId, holdersConfig, imageLoader);
        adapter.setOnMsgClickListener(msg -> {
            // Message types are stored as enum ordinals, so each comparison uses ordinal().
            if (msg.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal() || msg.getType() ==
                    IMessage.MessageType.SEND_VIDEO.ordinal()) {
                // A video opens the player only when a local media path exists.
                if (!TextUtils.isEmpty(msg.getMediaFilePath())) {
                    Intent intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("VIDEO_PATH", msg.getMediaFilePath());
                    startActivity(intent);
                }
            } else if (msg.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || msg.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                // The content is cast to ImageContent. The dialog gets the content body, which for
                // images sent from this screen is the resource id set in uploadFile, and the
                // Base64 thumb.
                ImageContent imageContent = (ImageContent) msg.getContent();
                ImageDialog.getInstence(this.context)
                        .show(msg.getContent().getBody(), imageContent.getThumb());
            } else if (msg.getType() == IMessage.MessageType.RECEIVE_VOICE.ordinal() || msg.getType() == IMessage.MessageType.SEND_VOICE.ordinal()) {
                // A voice row without a local file shows a fixed short toast; for a voice row that
                // has a file, this listener does nothing more.
                if (TextUtils.isEmpty(msg.getMediaFilePath())) {
                    ToastUtils.showShort("\u8bed\u97f3\u8fd8\u5728\u83b7\u53d6");
                }
            }
        });
        adapter.setMsgLongClickListener((view, message) -> {
            // Only text messages can be copied: the text goes to the clipboard and a fixed long
            // toast confirms it.
            if (message.getContentType() == ContentTypeEnum.TXT) {
                ClipboardUtils.copyText(message.getText());
                ToastUtils.showLong("\u5185\u5bb9\u5df2\u590d\u5236");
            }
        });

        adapter.setOnAvatarClickListener(message -> {
        });
        adapter.setMsgStatusViewClickListener(message -> {
            // Tapping a message's status view only logs the message's text.
            Log.i(TAG, message.getText());
        });
        messageList.setAdapter(adapter);
        messageList.setShowSenderDisplayName(true);
        messageList.setShowReceiverDisplayName(true);
        // Position 0 is the newest message, so the list opens at the latest end of the chat.
        adapter.getLayoutManager().scrollToPosition(0);
        chatInputView.setOnClickEditTextListener(() -> adapter.getLayoutManager().scrollToPosition(0));

        chatInputView.getInputView().setOnTouchListener((v, event) -> {
            if (weakReference.get() != null) {
                // Touching the text field scrolls to the newest message; returning false leaves
                // the touch to the field itself.
                weakReference.get().scrollToBottom();
            }
            return false;
        });

        // History is loaded only after the adapter is attached, because the results are added to
        // it.
        getNewestData();

    }

    /**
     * Loads the group's stored messages and turns each database row into a typed MyMessage on an
     * IO thread. Each row is serialized to JSON and parsed back as MyMessage with the matching
     * content class, then the row's content string is parsed into that class. A row whose source
     * id equals userId becomes a sent message with SEND_SUCCEED; any other row becomes a received
     * message with RECEIVE_SUCCEED. The list is handed to addToEnd on the main thread.
     */
    private void getNewestData() {
        ImDatabase.getInstance(context).messageDao().getMessages(group.getId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(messages -> {
                    if (messages == null) {
                        return null;
                    }
                    List<MyMessage> myMessages = new ArrayList<>(messages.size());
                    MyMessage message;
                    for (Message cc : messages) {
                        String content = cc.content;
                        // Each row has its own try block, so a row that fails to parse is dropped
                        // and the rest of the load continues.
                        try {
                            switch (cc.contentType) {
                                case TXT:
                                    message = JSON.parseObject(JSON.toJSONString(cc), new TypeReference<MyMessage<TxtContent>>() {
                                    });
                                    message.setContent(JSON.parseObject(content, TxtContent.class));
                                    if (TextUtils.equals(message.getSourceId(), userId)) {
                                        message.setMMsgStatus(MessageStatus.SEND_SUCCEED);
                                        message.setType(SEND_TEXT);
                                    } else {
                                        message.setType(RECEIVE_TEXT);
                                        message.setMMsgStatus(MessageStatus.RECEIVE_SUCCEED);
                                    }
                                    break;
                                case IMG:
                                    message = JSON.parseObject(JSON.toJSONString(cc), new TypeReference<MyMessage<ImageContent>>() {
                                    });
                                    message.setContent(JSON.parseObject(content, ImageContent.class));
                                    // Image rows show their thumb string as the media path; for
                                    // images sent from here, that string is the Base64 data URI
                                    // built in uploadFile.
                                    message.setMediaFilePath(((ImageContent) message.getContent()).getThumb());
                                    if (TextUtils.equals(message.getSourceId(), userId)) {
                                        message.setType(SEND_IMAGE);
                                        message.setMMsgStatus(MessageStatus.SEND_SUCCEED);
                                    } else {
                                        message.setType(RECEIVE_IMAGE);
                                        message.setMMsgStatus(MessageStatus.RECEIVE_SUCCEED);
                                    }
                                    break;
                                case VOICE:
                                    message = JSON.parseObject(JSON.toJSONString(cc), new TypeReference<MyMessage<VoiceContent>>() {
                                    });
                                    message.setContent(JSON.parseObject(content, VoiceContent.class));
                                    downloadMessageFile(message);
                                    // This tests the type stored in the row, before it is
                                    // overwritten below. Stored sent-voice rows point at a file in
                                    // the external files directory named by the message id.
                                    if (message.getType() == SEND_VOICE.ordinal()) {
                                        message.setMediaFilePath(getExternalFilesDir(null) + File.separator + message.getMessageId());
                                    }
                                    // The duration is read from the parsed VoiceContent, so it
                                    // must come after setContent.
                                    message.setDuration(((VoiceContent) message.getContent()).getDuration());
                                    if (TextUtils.equals(message.getSourceId(), userId)) {
                                        message.setType(SEND_VOICE);
                                        message.setMMsgStatus(MessageStatus.SEND_SUCCEED);
                                    } else {
                                        message.setType(RECEIVE_VOICE);
                                        message.setMMsgStatus(MessageStatus.RECEIVE_SUCCEED);
                                    }
                                    break;
                                case VIDEO:
                                    message = JSON.parseObject(JSON.toJSONString(cc), new TypeReference<MyMessage<VideoContent>>() {
                                    });
                                    message.setContent(JSON.parseObject(content, VideoContent.class));
                                    // As with voice, stored sent-video rows get a media path in
                                    // the external files directory named by the message id; the
                                    // click handler needs this path to open the player.
                                    if (message.getType() == SEND_VIDEO.ordinal()) {
                                        message.setMediaFilePath(getExternalFilesDir(null) + File.separator + message.getMessageId());
                                    }
                                    if (TextUtils.equals(message.getSourceId(), userId)) {
                                        message.setMMsgStatus(MessageStatus.SEND_SUCCEED);
                                        message.setType(SEND_VIDEO);
                                    } else {
                                        message.setType(RECEIVE_VIDEO);
                                        message.setMMsgStatus(MessageStatus.RECEIVE_SUCCEED);
                                    }
                                    message.setDuration(((VideoContent) message.getContent()).getDuration());
                                    break;
                                case FILE:
                                    message = JSON.parseObject(JSON.toJSONString(cc), new TypeReference<MyMessage<FileContent>>() {
                                    });
                                    // Every file row, sent or received, gets its external files
                                    // path from the message id.
                                    message.setMediaFilePath(getExternalFilesDir(null) + File.separator + message.getMessageId());
                                    message.setContent(JSON.parseObject(content, FileContent.class));

                                    if (TextUtils.equals(message.getSourceId(), userId)) {
                                        message.setMMsgStatus(MessageStatus.SEND_SUCCEED);
                                        message.setType(SEND_FILE);
                                    } else {
                                        message.setType(RECEIVE_FILE);
                                        message.setMMsgStatus(MessageStatus.RECEIVE_SUCCEED);
                                    }
                                    break;
                                // Unknown content types are parsed and shown as text.
                                default:
                                    message = JSON.parseObject(JSON.toJSONString(cc), new TypeReference<MyMessage<TxtContent>>() {
                                    });
                                    message.setContent(JSON.parseObject(content, TxtContent.class));
                                    if (TextUtils.equals(message.getSourceId(), userId)) {
                                        message.setMMsgStatus(MessageStatus.SEND_SUCCEED);
                                        message.setType(SEND_TEXT);
                                    } else {
                                        message.setType(RECEIVE_TEXT);
                                        message.setMMsgStatus(MessageStatus.RECEIVE_SUCCEED);
                                    }
                            }
                        } catch (Exception ee) {
                            message = null;
                        }
                        if (message != null) {
                            myMessages.add(message);
                        }
                    }
                    return myMessages;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<List<MyMessage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<MyMessage> myMessages) {
                        // Stored history goes to the end opposite the newest position, and the
                        // list then scrolls to the newest row.
                        adapter.addToEnd(myMessages);
                        scrollToBottom();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public boolean onSendTextMessage(CharSequence charSequence) {
        // Blank or whitespace-only input returns false and nothing is sent. Otherwise the text
        // becomes a TxtContent for this group, is shown at once, and is then sent; sendMessage
        // updates its status.
        if (StringUtils.isTrimEmpty(charSequence.toString())) {
            return false;
        }
        TxtContent txtContent = TxtContent.builder().build();
        txtContent.setBody(charSequence.toString());
        MyMessage myMessage = MyMessage.builder().destinationId(group.getId()).user(user).content(txtContent).build();
        adapter.addToStart(myMessage, true);
        sendMessage(myMessage);
        return true;
    }

    private void sendMessage(MyMessage myMessage) {
        // Sends the message. The status becomes SEND_SUCCEED on success and SEND_FAILED on a
        // refusal or a transport error. The adapter row is refreshed only in onComplete, and other parts are
        // notified through the "sended" RxBus tag.
        ApiManager.getInstence().start().send(myMessage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context) {
                    // Keeps the message so every callback changes the same object the adapter
                    // shows.
                    MyMessage sendMessage = myMessage;

                    @Override
                    protected void onSuccees(Result<Object> objectResult) {
                        sendMessage.setMMsgStatus(MessageStatus.SEND_SUCCEED);
                        RxBus.get().post("sended",sendMessage);
                    }

                    @Override
                    protected void onFail(Result<Object> result) {
                        // The base class handles the failure first, then the status is marked
                        // failed.
                        super.onFail(result);
                        sendMessage.setMMsgStatus(MessageStatus.SEND_FAILED);
                        // Shows the server's message, or a fixed fallback text when the server's
                        // message is empty.
                        ToastUtils.showShort(TextUtils.isEmpty(result.getMsg()) ? "\u6d88\u606f\u53d1\u9001\u5931\u8d25\u4e86" : result.getMsg());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        adapter.updateMessage(sendMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The status is set before super.onError, so the failure is recorded
                        // whatever the base class does.
                        sendMessage.setMMsgStatus(MessageStatus.SEND_FAILED);
                        super.onError(e);
                        Log.e(TAG, e.getMessage());
                        ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                });
    }

    @Override
    public void onSendFiles(List<FileItem> list) {
        // Only image and video items become messages; other item types are ignored. Each is pushed
        // as CREATED through the emitter, which lists and uploads it.
        for (FileItem item : list) {
            if (item.getType() == FileItem.Type.Image) {
                fileMessageEmitter.onNext(MyMessage.builder().mMsgStatus(CREATED).type(SEND_IMAGE).mediaFilePath(item.getFilePath()).destinationId(group.getId())
                        .user(user)
                        .contentType(ContentTypeEnum.IMG).build());

            } else if (item.getType() == FileItem.Type.Video) {
                // The camera may have hidden the toolbar in video mode, so it is shown again.
                toolbar.setVisibility(View.VISIBLE);
                // Video items are cast to VideoItem to read their duration.
                VideoItem videoItem = (VideoItem) item;
                fileMessageEmitter.onNext(MyMessage.builder().mMsgStatus(CREATED).type(SEND_VIDEO).mediaFilePath(item.getFilePath()).destinationId(group.getId())
                        .user(user)
                        .duration(videoItem.getDuration())
                        .contentType(ContentTypeEnum.VIDEO).build());
            }
        }
    }


    /**
     * Uploads the message's local file. If the file does not exist, nothing happens and the row
     * stays CREATED. Images are compressed first, so the server receives a scaled JPEG; voice and
     * video files are sent unchanged.
     */
    private void uploadFileMessage(MyMessage lastestMessage) {
        File file = new File(lastestMessage.getMediaFilePath());
        if (file.exists()) {
            if (lastestMessage.getContentType() == ContentTypeEnum.IMG) {
                // Images are compressed off the main thread before upload
                Observable.just(file)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(file1 -> compressImage(ImageUtils.getBitmap(file1)))
                        .subscribe(new DefaultObserver<byte[]>() {
                            @Override
                            public void onNext(byte[] bytes) {
                                // A part named "file" carries the compressed bytes under the
                                // original file name.
                                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), bytes);
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                                uploadFile(part, lastestMessage);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {

                // Non-image files are sent straight from disk.
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

                uploadFile(part, lastestMessage);
            }
        }

    }

    /**
     * Once the upload succeeds, map runs off the main thread and replaces the message's content.
     * The new typed content has the server's resource id as its body, plus the file's extension,
     * name and size. Images get a compressed Base64 thumb rebuilt from the original file, and
     * videos get one from a frame of the file. The file content type keeps its content. On
     * completion the message is sent; any error marks it SEND_FAILED and redraws its row.
     */
    private void uploadFile(MultipartBody.Part part, MyMessage lastestMessage) {
        ApiManager.getInstence().start().upload(part)
                .subscribeOn(Schedulers.io())
                .map(result -> {
                    // Read from the local path, so the file must still exist when the upload
                    // returns.
                    File file = new File(lastestMessage.getMediaFilePath());
                    switch (lastestMessage.getContentType()) {
                        case IMG:
                            byte[] bytes = compressImage(ImageUtils.getBitmap(lastestMessage.getMediaFilePath()));
                            // Base64 of the compressed JPEG; with the prefix it becomes the data
                            // URI stored as the thumb.
                            String thumb = Base64.encodeToString(bytes, Base64.DEFAULT);
                            ImageContent imageContent = ImageContent.builder().build();
                            // The body is the resource id from the upload result. If
                            // result.getData() is null, map throws, and onError marks the message
                            // failed.
                            imageContent.setBody(result.getData().getResourceId());
                            imageContent.setThumb(BASE64_IMAGE_PREFIX + thumb);
                            imageContent.setSuffix(FileUtils.getFileExtension(file));
                            imageContent.setName(file.getName());
                            imageContent.setCapacity(file.length());
                            lastestMessage.setContent(imageContent);
                            break;
                        case VOICE:
                            VoiceContent voiceContent = VoiceContent
                                    .builder()
                                    .voiceType(M4A)
                                    .duration(lastestMessage.getDuration())
                                    .build();
                            voiceContent.setSuffix(FileUtils.getFileExtension(file));
                            voiceContent.setName(file.getName());
                            voiceContent.setCapacity(file.length());
                            voiceContent.setBody(result.getData().getResourceId());
                            lastestMessage.setContent(voiceContent);
                            break;
                        case VIDEO:
                            VideoContent videoContent = VideoContent
                                    .builder()
                                    .videoType(MP4)
                                    .duration(lastestMessage.getDuration())
                                    .build();
                            videoContent.setSuffix(FileUtils.getFileExtension(file));
                            videoContent.setName(file.getName());
                            videoContent.setCapacity(file.length());
                            videoContent.setBody(result.getData().getResourceId());
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(file.getAbsolutePath());
                            // getFrameAtTime() with no time argument returns a frame chosen by the
                            // retriever, which is compressed like an image thumbnail.
                            Bitmap bitmap = media.getFrameAtTime();
                            byte[] bytesa = compressImage(bitmap);
                            String thumbVideo = Base64.encodeToString(bytesa, Base64.DEFAULT);
                            videoContent.setThumb(BASE64_IMAGE_PREFIX + thumbVideo);
                            lastestMessage.setContent(videoContent);
                            break;
                    }
                    return lastestMessage;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyMessage value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any upload or content-building failure shows the row as failed, and
                        // sendMessage is not called for it.
                        lastestMessage.setMMsgStatus(MessageStatus.SEND_FAILED);
                        adapter.updateMessage(lastestMessage);
                    }

                    @Override
                    public void onComplete() {
                        // The message is sent only after its content holds the resource id.
                        sendMessage(lastestMessage);
                    }
                });
    }


    private byte[] compressImage(Bitmap bitmap) {
        // Uses the default limit of 20480 bytes.
        return compressImage(bitmap, maxBytes);
    }

    /**
     * Scales the bitmap to chat-bubble size with the same rules as loadImage, then encodes it as
     * JPEG at quality 100, 90 and so on down to 10. It stops at the first result within maxBytes,
     * or after quality 10, returning the last output even if that is still too large. For example,
     * if 100 and 90 are too large but 80 fits, three encodings are made and the one at 80 is
     * returned.
     */
    private byte[] compressImage(Bitmap bitmap, long maxBytes) {
        // The bounds depend on screen density, so the same photo gives larger thumbnails on denser
        // screens.
        final float MIN_HEIGHT = 60.0F * getResources().getDisplayMetrics().density;
        final float MAX_WIDTH = getResources().getDisplayMetrics().density * 200.0F;

        Matrix matrix = new Matrix();
        float width;
        float height;
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        Log.d(TAG, "Image width " + imgWidth + " height: " + imgHeight);
        // Fit the longer side between MIN_HEIGHT and MAX_WIDTH
        if (imgWidth > imgHeight) {
            width = imgWidth;
            if (width > MAX_WIDTH) {
                width = MAX_WIDTH;
                height = imgHeight / (imgWidth / width);
                if (height <= MIN_HEIGHT) {
                    height = MIN_HEIGHT;
                }
            } else if (width < MIN_HEIGHT) {
                width = MIN_HEIGHT;
                height = imgHeight / (imgWidth / width);
                if (height >= MAX_WIDTH) {
                    height = MAX_WIDTH;
                }
            } else {
                // side ratio, capped at 3
                float widthHeightSize = (float) imgWidth / imgHeight;
                if (widthHeightSize > 3.0f) {
                    widthHeightSize = 3.0f;
                }
                height = width / widthHeightSize;
            }
        } else {
            height = imgHeight;
            if (height > MAX_WIDTH) {
                height = MAX_WIDTH;
                width = imgWidth / (imgHeight / height);
                if (width <= MIN_HEIGHT) {
                    width = MIN_HEIGHT;
                }
            } else if (height < MIN_HEIGHT) {
                height = MIN_HEIGHT;
                width = imgWidth / (imgHeight / height);
                if (width >= MAX_WIDTH) {
                    width = MAX_WIDTH;
                }
            } else {
                // side ratio, capped at 3
                float widthHeightSize = (float) imgHeight / imgWidth;
                if (widthHeightSize > 3.0f) {
                    widthHeightSize = 3.0f;
                }
                width = height / widthHeightSize;
            }
        }
        matrix.postScale(width / imgWidth, height / imgHeight);
        // createBitmap with the scale matrix produces a bitmap of about width × height, with
        // filtering on.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, imgWidth, imgHeight, matrix, true);
        int options = 100;
        ByteArrayOutputStream baos;
        byte[] bytes;
        // Lower the quality step by step until the result fits into maxBytes
        do {
            // A fresh stream on each pass means only the last encoding is returned.
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        } while (options > 0 && baos.toByteArray().length > maxBytes);

        return baos.toByteArray();
    }


    @Override
    public boolean switchToMicrophoneMode() {
        scrollToBottom();
        Dexter
                .withActivity(this).withPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
        return true;
    }

    @Override
    public boolean switchToGalleryMode() {
        scrollToBottom();
        Dexter
                .withActivity(this).withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                chatInputView.getSelectPhotoView().updateData();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }
        }).check();
        return true;
    }

    @Override
    public boolean switchToCameraMode() {
        scrollToBottom();
        Dexter
                .withActivity(this).withPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
        return true;
    }

    @Override
    public boolean switchToEmojiMode() {
        scrollToBottom();
        return true;
    }

    /**
     * Receives events posted on RxBus with the "lost" tag and shows a fixed short toast.
     */
    @Subscribe(tags = {@Tag("lost")})
    public void connectionLost(Throwable cause) {
        ToastUtils.showShort("\u670d\u52a1\u5668\u5931\u8054,\u7b49\u5f85\u91cd\u8fde");
    }


    /**
     * Receives messages posted with the "recieve" tag and marks each one as received according to
     * its content type. Image, video and text messages are added at the start right away; voice
     * messages are added only after their file has been downloaded.
     */
    @Subscribe(tags = {@Tag("recieve")})
    public void messageArrived(MyMessage myMessage) {
        // Ignore messages that belong to another group
        if (!TextUtils.equals(myMessage.getDestinationId(), group.getId())) {
            return;
        }

        switch (myMessage.getContentType()) {
            case IMG:
                myMessage.setType(RECEIVE_IMAGE);
                // Images use their thumb string as their media path.
                myMessage.setMediaFilePath(((ImageContent) myMessage.getContent()).getThumb());
                adapter.addToStart(myMessage, true);
                break;
            case VOICE:
                myMessage.setType(RECEIVE_VOICE);
                VoiceContent voiceContent = (VoiceContent) myMessage.getContent();
                // A missing duration becomes 0.
                myMessage.setDuration(voiceContent.getDuration() != null ? voiceContent.getDuration() : 0L);

                // The content body is the resource id to download. The download runs on an IO
                // thread and the response is handled on the main thread.
                ApiManager.getInstence().start()
                        .download(myMessage.getContent().getBody())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // Writes the body to a file named by the message id. An empty path
                                // means the write failed, and then the message is never shown.
                                String filePath = writeResponseBodyToDisk(responseBody, myMessage.getMessageId());
                                if (!TextUtils.isEmpty(filePath)) {
                                    myMessage.setMediaFilePath(filePath);
                                    // Stores the downloaded path in the database against the
                                    // message id.
                                    ImDatabase.getInstance(context).messageDao().update(myMessage.getMessageId(), filePath);
                                    adapter.addToStart(myMessage, true);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case VIDEO:
                // The cover is the sender's thumb; the file fetched by the group list becomes the
                // media path. File messages get their type set here but are not added.
                myMessage.setType(RECEIVE_VIDEO);
                VideoContent videoContent = (VideoContent) myMessage.getContent();
                myMessage.setDuration(videoContent.getDuration() != null ? videoContent.getDuration() : 0L);
                adapter.addToStart(myMessage, true);
                break;
            case FILE:
                myMessage.setType(RECEIVE_FILE);
                break;
            default:
                // Text and any unknown content type are shown as received text.
                myMessage.setType(RECEIVE_TEXT);
                adapter.addToStart(myMessage, true);
                break;

        }
    }

    private void scrollToBottom() {
        // Smoothly scrolls to position 0, the newest row, 200 ms after the call.
        messageList.postDelayed(() -> messageList.smoothScrollToPosition(0), 200)
        ;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onStartVideoRecord() {

    }

    @Override
    public void onFinishVideoRecord(String path) {
        // Lets the input view end its recording state.
        chatInputView.finishRecordingVideo();
    }

    @Override
    public void onCancelVideoRecord() {

    }

    @Override
    public void onTakePictureCompleted(String photoPath) {
        if (weakReference.get() != null)
            ((ChatActivity) weakReference.get()).toolbar.setVisibility(View.VISIBLE);
        fileMessageEmitter.onNext(MyMessage.builder().mMsgStatus(CREATED).type(SEND_IMAGE).mediaFilePath(photoPath).destinationId(group.getId())
                .user(user)
                .contentType(ContentTypeEnum.IMG).build());

    }


}
