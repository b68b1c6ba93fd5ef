#!/usr/bin/env bash
# Build helper, run by exec-maven-plugin before compiling (see pom.xml):
#  1. unpacks the AARs that target/aar-classpath*.txt list (written by maven-dependency-plugin): classes.jar and
#     libs/*.jar go into target/classes (main) or target/test-classes (test-only), so every compiler and Robolectric
#     sees them; their res is patched for Debian's aapt;
#  2. runs aapt on src/main/res and every library's res: generated R classes and the resource apk Robolectric reads;
#  3. copies src/main/java, less the files build/left-out.txt names, to target/filtered-src, the compilers' source root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r $T/assets

unpack_classes() { # aar, destination
  local dir=$T/aars/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    if [ -d "$dir/res" ]; then # three text patches Debian's aapt needs
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -name '*.xml' -path '*values*' -exec perl -pi -e 's#<attr( format="[^"]*")? name="(android:[^"]*)"( format="[^"]*")?#<attr name="$2"#g' {} +
      find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  return 0
}

main_aars=$(tr ':' '\n' < $T/aar-classpath.txt | grep '\.aar$' || true)
test_aars=$(tr ':' '\n' < $T/aar-classpath-test.txt | grep '\.aar$' | grep -vxF "$main_aars" || true)
for a in $main_aars; do unpack_classes "$a" $T/classes; done
for a in $test_aars; do unpack_classes "$a" $T/test-classes; done

res_args=(-S src/main/res)
packages=(ae.cyneNix com.hbb20)
cp -r src/main/assets/. $T/assets/ 2>/dev/null || true
for a in $main_aars; do
  dir=$T/aars/$(basename "$a" .aar)
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ " ${packages[*]} " == *" $pkg "* ]] || packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ -A $T/assets --extra-packages "$extra" "${res_args[@]}"

rm -rf $T/filtered-src && mkdir -p $T/filtered-src && cp -r src/main/java/. $T/filtered-src/
for f in $(sed -e 's/#.*//' build/left-out.txt); do rm -f "$T/filtered-src/$f"; done
