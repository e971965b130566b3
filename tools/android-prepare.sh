#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied into
# target/aar-files, puts their classes on the compile (target/classes) or test class path
# (target/test-classes, androidx.test only), and runs Debian's aapt once to make R.java for the
# app and the library packages plus the resource package (target/resources.ap_) Robolectric loads.
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

copied=0; unpacked=0
for f in "$T"/aar-files/*.aar; do
  copied=$((copied + 1))
  name=$(basename "$f" .aar)
  d="$T/aar/$name"
  mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  case "$name" in androidx.test*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out"
  done
  unpacked=$((unpacked + 1))
done
[ "$copied" -eq "$unpacked" ] || { echo "AARs copied $copied, unpacked $unpacked" >&2; exit 1; }

# -S order: the app first, then each library before the ones it depends on.
res=(-S src/main/res)
pkgs=()
order="com.android.support.design com.android.support.appcompat-v7 com.android.support.recyclerview-v7
  com.android.support.coordinatorlayout com.android.support.transition com.android.support.cardview-v7
  com.android.support.support-compat"
for n in $order $(ls "$T/aar" | sort); do
  d="$T/aar/$n"
  case " ${seen:-} " in *" $n "*) continue ;; esac
  seen="${seen:-} $n"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # androidx.core's resources clash with support-compat's; the DFU library's NotificationCompat needs none
  case "$n" in androidx.test*|androidx.core.core) continue ;; esac
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  "${res[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Robolectric's binary resources: where the app's manifest and resource package are.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dratavia.wd
PROPS
