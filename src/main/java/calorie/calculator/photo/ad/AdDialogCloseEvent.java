package calorie.calculator.photo.ad;

/** EventBus event: no full-screen ad was requested, so nothing is showing. */
public class AdDialogCloseEvent {
}
