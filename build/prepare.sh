#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs are copied to target/aars:
# 1. copies the sources that build/sources.txt lists into target/app-src;
# 2. unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes)
#    and its resources into target/aar-res, in a form aapt 1 reads;
# 3. runs aapt on src/main/res and the AARs' res, writing the AndroidX R classes to target/gen
#    and target/resources.ap_;
# 4. stops when an id that aapt gave differs from the committed R classes;
# 5. writes the Robolectric config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/app-src $T/gen $T/aar-res $T/ids $T/res
mkdir -p $T/app-src $T/gen $T/aar-res $T/ids/values $T/classes $T/test-classes/com/android/tools

# 1. sources: one path a line, relative to src/main/java; '#' starts a comment
grep -v '^\s*#' build/sources.txt | sed 's/#.*//; s/\s*$//' | grep . | while read -r p; do
  mkdir -p "$T/app-src/$(dirname "$p")"
  cp -r "src/main/java/$p" "$T/app-src/$(dirname "$p")/"
done

# 2. AARs
extra=()
res_dirs=()
for aar in $T/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-res/$name
  mkdir -p "$d"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes
    # Kotlin finds top-level functions (e.g. activity-ktx's viewModels) through the module files
    [ -f "$j" ] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  done
  # the support library lends ARouter its classes; its resources are AndroidX's again
  if [ -d "$d/res" ] && [[ $name != support-* ]]; then
    res_dirs+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  fi
done
for aar in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] && continue
  d=$(mktemp -d)
  unzip -qo "$aar" 'classes.jar' -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d $T/test-classes
  rm -rf "$d"
done

python3 build/resources.py "$T"

# 3. aapt: the left-most -S wins
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S $T/res "${res_dirs[@]}" -S $T/ids $assets \
  -J $T/gen --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -F $T/resources.ap_

# 4. attr and anim take the type ids of the committed R classes; these are the app's R: compare,
#    then drop aapt's copies
python3 build/swaptypes.py "$T"
python3 build/resources.py "$T" --check
for p in ydkj base social socialbase catchx sonarx update; do
  rm -f $T/gen/com/telrolio/$p/R.java
done

# 5. Robolectric
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.telrolio.ydkj
EOF
