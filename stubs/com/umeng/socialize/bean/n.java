// Stand-in for the Umeng social SDK's obfuscated bean.n, the social entity a share reports with.
package com.umeng.socialize.bean;

public class n {
}
