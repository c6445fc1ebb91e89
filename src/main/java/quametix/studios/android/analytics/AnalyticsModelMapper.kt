package quametix.studios.android.analytics

import androidx.annotation.NonNull

/**
 * Contract interface which defines a way for mapping between an **analytics model** of one type
 * into an analytics model of another type.
 */
interface AnalyticsModelMapper<in FromModel, out ToModel> {

    /**
     * Maps the incoming analytics model into another, compatible form of model such as special
     * model of some analytics library.
     *
     * @param model The desired analytics model for mapping.
     * @return Compatible form of the incoming analytics model.
     */
    @NonNull
    fun map(@NonNull model: FromModel): ToModel
}
