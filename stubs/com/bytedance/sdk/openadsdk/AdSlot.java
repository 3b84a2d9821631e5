// Stand-in for the Pangle ad SDK (not served by any registry): plain placeholder ads, no network.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    float width, height;
    int adCount = 1;

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String id) {
            s.codeId = id;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float w, float h) {
            s.width = w;
            s.height = h;
            return this;
        }

        /**
         * This and the next two setters ignore their arguments in this stub, while the Pangle
         * builder keeps them on the slot.
         */
        public Builder setImageAcceptedSize(int w, int h) {
            return this;
        }

        public Builder setSupportDeepLink(boolean b) {
            return this;
        }

        public Builder setOrientation(int o) {
            return this;
        }

        public Builder setAdCount(int n) {
            s.adCount = n;
            return this;
        }

        public AdSlot build() {
            return s;
        }
    }
}
