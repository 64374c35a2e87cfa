package life.myre.re.data.models.verification;

import com.google.gson.a.c;

import life.myre.re.data.models.util.CommonResponse;

import lombok.Getter;

public class VerifyTokenResponse extends CommonResponse {
    @Getter @c(a = "t")
    private String token;
}
