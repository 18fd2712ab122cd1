// Stand-in for the Umeng social SDK's UMediaObject, the media that goes with a share.
package com.umeng.socialize.media;

public interface UMediaObject {
}
