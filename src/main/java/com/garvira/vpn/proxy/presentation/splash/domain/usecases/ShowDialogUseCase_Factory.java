/*
 * Builds ShowDialogUseCase objects from one provider of DateTimeValidationUseCase. The provider is
 * stored when the factory is created and only asked for its value inside get().
 */
package com.garvira.vpn.proxy.presentation.splash.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ShowDialogUseCase_Factory implements Factory<ShowDialogUseCase> {
  // Kept as a provider so the validation use case is resolved on each get() call, not when the
  // factory is constructed.
  private final Provider<DateTimeValidationUseCase> dateTimeValidationUseCaseProvider;

  public ShowDialogUseCase_Factory(
      Provider<DateTimeValidationUseCase> dateTimeValidationUseCaseProvider) {
    this.dateTimeValidationUseCaseProvider = dateTimeValidationUseCaseProvider;
  }

  @Override
  public ShowDialogUseCase get() {
    // Each call builds a new ShowDialogUseCase around whatever the provider returns at that
    // moment.
    return newInstance(dateTimeValidationUseCaseProvider.get());
  }

  public static ShowDialogUseCase_Factory create(
      Provider<DateTimeValidationUseCase> dateTimeValidationUseCaseProvider) {
    return new ShowDialogUseCase_Factory(dateTimeValidationUseCaseProvider);
  }

  // Direct construction path for callers that already hold the validation use case.
  public static ShowDialogUseCase newInstance(
      DateTimeValidationUseCase dateTimeValidationUseCase) {
    return new ShowDialogUseCase(dateTimeValidationUseCase);
  }
}
