// The compliance part's paths of the server stand-in: the second real-name check of a name and an
// ID number (the number's form, date of birth and check digit are checked; the age comes from the
// date of birth, and a minor gets the anti-addiction tips) and the channel's real-name notice.
package stubserver;

import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;

public class ComplianceRoutes {
    static final int ADULT_AGE = 18;
    static final String MINOR_TIPS = "根据防沉迷规定，未成年人仅可在指定时段游戏";

    public static void register(StubServer s) {
        s.route("/gsdk/identity/second_verify", request -> {
            String name = request.param("real_name");
            String number = request.param("identity_number");
            LocalDate birth = birthDate(number);
            if (name == null || name.trim().length() < 2 || birth == null) {
                return StubServer.Response.json(new JSONObject().put("code", 40002)
                        .put("message", "姓名或身份证号码格式不正确"));
            }
            int age = Period.between(birth, LocalDate.now()).getYears();
            return StubServer.Response.json(new JSONObject().put("code", 0).put("message", "success")
                    .put("data", new JSONObject().put("age", age)
                            .put("anti_addiction_tips", age < ADULT_AGE ? MINOR_TIPS : "")));
        });
        s.route("/gsdk/identity/notice", request -> {
            s.state.put("identity_notice:" + request.param("device_id"), String.valueOf(request.param("upload_info")));
            return StubServer.Response.json(new JSONObject().put("code", 0).put("message", "success"));
        });
    }

    /** The date of birth of an 18-character ID number with a valid check digit, else null. */
    static LocalDate birthDate(String number) {
        if (number == null || !number.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(number.charAt(17))) {
            return null;
        }
        try {
            LocalDate birth = LocalDate.parse(number.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return birth.isAfter(LocalDate.now()) ? null : birth;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
