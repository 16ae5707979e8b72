package gsdk.impl.account.toutiao

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.ttgame.main.internal.net.Resource
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse

/**
 * The login pages' shared state: loginResult is the outcome the login activity reports;
 * userInfoResult follows a login with the account server started by login().
 */
class LoginViewModel(private val repository: UserInfoSaver) : ViewModel() {
    constructor() : this(UserInfoSaver())

    val loginResult = MutableLiveData<UserInfoResponse>()

    private val userInfo = MediatorLiveData<Resource<UserInfoResponse>>()
    val userInfoResult: LiveData<Resource<UserInfoResponse>> get() = userInfo

    fun login(activity: Activity?, isCheckVisitor: Int, userType: Int, source: String?) {
        LoginEventTracker.onLoginStart(userType, source)
        val source = repository.login(isCheckVisitor)
        userInfo.addSource(source) { resource ->
            userInfo.value = resource
            if (resource.status != Resource.Status.LOADING) {
                userInfo.removeSource(source)
            }
        }
    }
}

/** Makes the LoginViewModel with the given repository. */
class LoginViewModelFactory(private val repository: UserInfoSaver) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel(repository) as T
}
