// Stand-in for the APM service API (com.bytedance.services.apm.api, not served): the open file
// descriptors of the process.
package com.bytedance.services.apm.api;

import java.util.List;

public interface IFdCheck {

    List<String> getFdList();
}
