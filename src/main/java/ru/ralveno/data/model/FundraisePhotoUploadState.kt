/*
 * Three upload states with no payload; instances compare by identity.
 */
package ru.ralveno.data.model

sealed class FundraisePhotoUploadState {
	class Uploading : FundraisePhotoUploadState()
	class Uploaded : FundraisePhotoUploadState()
	class Error : FundraisePhotoUploadState()
}
