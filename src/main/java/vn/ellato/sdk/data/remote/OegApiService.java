/*
 * Declares the remote calls the SDK makes for login, sign-up, password recovery, purchases, OTP,
 * the current user, configuration and email status, each written as a Kotlin suspending function
 * seen from Java. Every method takes a Continuation as its last parameter and returns Object,
 * which is either the response type named in that Continuation or the coroutine suspension marker.
 * Java callers therefore have to go through Kotlin coroutines to use them. The interface keeps no
 * state, and its methods need no particular call order.
 */
package vn.ellato.sdk.data.remote;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vn.ellato.sdk.data.remote.dto.AuthenticationResponse;
import vn.ellato.sdk.data.remote.dto.ConfigResponse;
import vn.ellato.sdk.data.remote.dto.EmailStatusResponse;
import vn.ellato.sdk.data.remote.dto.ProductInfoRespond;
import vn.ellato.sdk.data.remote.dto.RequestOtpResponse;
import vn.ellato.sdk.data.remote.dto.SimpleResponse;
import vn.ellato.sdk.data.remote.dto.UserDto;
import vn.ellato.sdk.data.remote.dto.UserResponse;

public interface OegApiService {
    /**
     * Email and password login. The query map holds optional extra parameters and may be null.
     */
    @Nullable
    Object loginWithCredentials(
        @NotNull String email,
        @NotNull String password,
        @Nullable Map<String, ? extends Object> query,
        @NotNull Continuation<? super AuthenticationResponse> $completion
    );

    /**
     * Registers a new account from a full name, a user name and a password, all non-null.
     */
    @Nullable
    Object registerAccount(
        @NotNull String fullname,
        @NotNull String username,
        @NotNull String password,
        @Nullable Map<String, ? extends Object> query,
        @NotNull Continuation<? super AuthenticationResponse> $completion
    );

    /**
     * Registers the guest account with this uuid under a full name, a user name and a password.
     * All four strings are non-null and, unlike the login calls, it takes no extra query map.
     */
    @Nullable
    Object mergeGuestAccount(
        @NotNull String uuid,
        @NotNull String fullname,
        @NotNull String username,
        @NotNull String password,
        @NotNull Continuation<? super AuthenticationResponse> $completion
    );

    /**
     * The whole request travels as one nullable map body and yields the same
     * AuthenticationResponse as the other login paths.
     */
    @Nullable
    Object playNow(
        @Nullable Map<String, ? extends Object> body,
        @NotNull Continuation<? super AuthenticationResponse> $completion
    );

    /**
     * Login through an external provider, named by the provider string together with that
     * provider's access token.
     */
    @Nullable
    Object loginWithAccount(
        @NotNull String provider,
        @NotNull String accessToken,
        @Nullable Map<String, ? extends Object> query,
        @NotNull Continuation<? super AuthenticationResponse> $completion
    );

    @Nullable
    Object sendPasswordResetEmail(
        @NotNull String email,
        @NotNull Continuation<? super SimpleResponse> $completion
    );

    /**
     * Only the old and new passwords are sent, with no user identifier.
     */
    @Nullable
    Object changePassword(
        @NotNull String oldPassword,
        @NotNull String newPassword,
        @NotNull Continuation<? super SimpleResponse> $completion
    );

    /**
     * Hands a purchase to the server: the game data as a JSON string, the store product id and the
     * purchase token as receipt.
     */
    @Nullable
    Object sendIapToServer(
        @NotNull String body,
        @NotNull String purchaseId,
        @NotNull String receipt,
        @NotNull Continuation<? super SimpleResponse> $completion
    );

    @Nullable
    Object getProductToPurchase(
        @NotNull String productId,
        @NotNull Continuation<? super ProductInfoRespond> $completion
    );

    /**
     * Takes no arguments beyond the continuation.
     */
    @Nullable
    Object getCurrentUser(@NotNull Continuation<? super UserResponse> $completion);

    @Nullable
    Object updateUser(
        @NotNull UserDto user,
        @NotNull Continuation<? super UserResponse> $completion
    );

    @Nullable
    Object getConfig(@NotNull Continuation<? super ConfigResponse> $completion);

    @Nullable
    Object getEmailStatus(@NotNull Continuation<? super EmailStatusResponse> $completion);

    /**
     * requestOtp and requestVerificationEmail share the same no-argument shape and the same RequestOtpResponse
     * result.
     */
    @Nullable
    Object requestOtp(@NotNull Continuation<? super RequestOtpResponse> $completion);

    @Nullable
    Object requestVerificationEmail(@NotNull Continuation<? super RequestOtpResponse> $completion);

    /**
     * The code the user typed is passed in explicitly.
     */
    @Nullable
    Object verifyOtp(
        @NotNull String otp,
        @NotNull Continuation<? super SimpleResponse> $completion
    );
}
