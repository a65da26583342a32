package ng.zama.zama.common;

/**
 * Holds no state; each getter runs its factory call anew on every invocation.
 */
public class ApiServiceProvider {

  public b.b.n getPrimaryService() {
    return b.b.g.a_2.a();
  }

  public b.b.n getSecondaryService() {
    return b.b.a.b.a_2.a();
  }
}
