// Stand-in for the Gecko resource SDK's network interface (com.bytedance.geckox.net, not served),
// under the name the code holds it by; the cert SDK only keeps a reference.
package com.bytedance.geckox.net;

public interface c {
}
