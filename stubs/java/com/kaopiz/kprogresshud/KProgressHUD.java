// Stand-in for KProgressHUD (not served); the code only names the type.
package com.kaopiz.kprogresshud;

public class KProgressHUD {
}
