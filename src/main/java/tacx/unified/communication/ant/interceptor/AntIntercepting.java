/*
 * Numbers each instance from the interceptor's counter, then increments it: 0, then 1, and so on.
 */
package tacx.unified.communication.ant.interceptor;

import lormetra.rs.le.interceptor.BaseIntercepting;

public class AntIntercepting extends BaseIntercepting {
    final AntInterceptor antInterceptor;

    public AntIntercepting(AntInterceptor t) {
        super(t.counter++);
        this.antInterceptor = t;
    }


}
