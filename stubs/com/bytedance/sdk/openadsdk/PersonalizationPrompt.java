// Stand-in for the Pangle ad SDK (not served by any registry): plain placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
