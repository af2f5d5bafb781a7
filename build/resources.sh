#!/bin/bash
# Compiles src/main/res plus the res of the AARs unpacked under target/aars/ with Debian's aapt (v1):
# target/resources.ap_, R classes under target/generated-sources/r, and Robolectric's
# target/generated-test-resources/com/android/tools/test_config.properties. Run from the project root.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=ru.lantero.Prometheus
MANIFEST=src/main/AndroidManifest.xml
GEN=target/generated-sources/r
OUT=target/aapt-res
HERE=$(dirname "$0")
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "resources.sh: needs Debian packages aapt and android-framework-res" >&2; exit 1; }
TCFG=target/generated-test-resources/com/android/tools/test_config.properties
mkdir -p "$OUT" "$GEN" "$(dirname $TCFG)"
# nothing newer than the last output: done
if [ -f "$TCFG" ] && [ -f "$GEN/r-packages.txt" ] && [ -f target/resources.ap_ ] && [ -z "$(find "$MANIFEST" src/main/res src/main/assets src/main/java target/aars "$0" "$HERE/aapt_res.py" "$HERE/r-overrides.tsv" -newer "$TCFG" 2>/dev/null | head -1)" ]; then
  exit 0
fi

# public framework attrs aapt knows (those it doesn't are dropped from AAR res)
[ -s "$OUT/fw-attrs.txt" ] || aapt dump resources "$FW" | sed -nE 's/.*spec resource 0x0101[0-9a-f]+ android:attr\/([A-Za-z_]+).*/\1/p' > "$OUT/fw-attrs.txt"

# a rewritten copy of each AAR's res (redone when the AAR or the helper changed)
AAR_RES=()
for aar in target/aars/*/; do
  [ -n "$(ls -A "$aar/res" 2>/dev/null)" ] || continue
  name=$(basename "$aar")
  case $name in support-*-28.0.0) continue;; esac   # the old support library, for Glide 3's classes only: its res repeats androidx's
  if [ ! -f "$OUT/$name.dropped" ] || [ "$aar/res" -nt "$OUT/$name.dropped" ] || [ "$HERE/aapt_res.py" -nt "$OUT/$name.dropped" ]; then
    python3 "$HERE/aapt_res.py" rewrite "$OUT/fw-attrs.txt" "$aar" "$OUT/$name"
  fi
  AAR_RES+=("$OUT/$name")
done

# pins for the types public.xml leaves free, when it moves attr off type 0x01
python3 "$HERE/aapt_res.py" pins "$OUT/_pins" src/main/res "${AAR_RES[@]}"
RES_ARGS=(-S src/main/res)   # earlier -S wins: app res first
for d in "${AAR_RES[@]}"; do RES_ARGS+=(-S "$d"); done
if [ -f "$OUT/_pins/values/public.xml" ]; then RES_ARGS+=(-S "$OUT/_pins"); fi

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf "$GEN" && mkdir -p "$GEN"
if ! aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
    -M "$MANIFEST" -I "$FW" "${RES_ARGS[@]}" ${ASSETS[@]+"${ASSETS[@]}"} -J "$GEN" -F target/resources.ap_ > target/aapt.log 2>&1; then
  grep -v '^\s*$' target/aapt.log | head -100 >&2
  echo "resources.sh: aapt failed (full log: target/aapt.log)" >&2
  exit 1
fi
python3 "$HERE/aapt_res.py" rgen "$GEN" "$APP_PKG" "$OUT" src/main/java target/aars

cat > "$TCFG" <<EOF
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "resources.sh: $(wc -l < "$GEN/r-packages.txt") R packages besides $APP_PKG, target/resources.ap_ ready"
