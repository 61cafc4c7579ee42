// Stand-in for jiguang IMUI's ImageLoader: the app-supplied loader the message list draws avatars, pictures and video covers with.
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {

    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String uri);
}
