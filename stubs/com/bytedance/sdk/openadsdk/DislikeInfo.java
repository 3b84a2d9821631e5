// Stand-in for the Pangle ad SDK (not served by any registry): plain placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> words = Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("内容质量差"),
            new FilterWord("屏蔽", new FilterWord("屏蔽该广告主"), new FilterWord("屏蔽同类广告")));
    private final PersonalizationPrompt prompt = TTAdSdk.personalized ? new PersonalizationPrompt() : null;

    public List<FilterWord> getFilterWords() {
        return words;
    }

    /** Only personalised ads carry a prompt. */
    public PersonalizationPrompt getPersonalizationPrompt() {
        return prompt;
    }
}
