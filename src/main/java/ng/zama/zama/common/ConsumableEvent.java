package ng.zama.zama.common;

/**
 * getContentIfNotHandled hands out the content once, then null; peekContent always returns it, so
 * null content looks the same as handled.
 */
public class ConsumableEvent<T> {

  private T content;
  private boolean handled;

  public ConsumableEvent(T content) {
    this.content = content;
  }

  /**
   * @return The content only if not already handled.
   */
  public T getContentIfNotHandled() {
    if (!handled) {
      handled = true;
      return content;
    } else {
      return null;
    }
  }

  /**
   * @return The content even if it's already been handled.
   */
  public T peekContent() {
    return content;
  }

}
