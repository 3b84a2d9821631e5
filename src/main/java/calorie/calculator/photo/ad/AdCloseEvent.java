package calorie.calculator.photo.ad;

/** EventBus event: the interstitial flow is over (ad closed or not shown). */
public class AdCloseEvent {
}
